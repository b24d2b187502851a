/*
 * Immutable page-rendering settings, built through the nested builder. Callers set only what they
 * need, and build copies every builder field into final fields. Fields left unset keep defaults of
 * zero, null, false or an empty list. equals and hashCode let two requests for the same picture be
 * recognised as one.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.settings.render.RenderConfiguration;
import com.pspdfkit.ui.drawable.DrawableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * What to render of a page and how: the document and page, the size of the target bitmap and
 * its rotation, which annotation types and drawables are drawn on it, the colours, and the task's
 * priority. Two options are equal when they give the same picture (the bitmap and priority aside).
 */
public final class RenderOptions {

    /**
     * Compared by reference in equals; hashCode uses its uid, which matches whenever the reference
     * does.
     */
    @NonNull final InternalPdfDocument document;
    final int pageIndex;
    final int priority;
    @Nullable final RenderConfiguration renderConfiguration;
    @Nullable final Bitmap bitmap;
    final int width;
    final int height;
    final int rotation;
    @NonNull final List<AnnotationType> annotationTypes;
    @NonNull final List<DrawableItem> drawableItems;
    final boolean redactionPreviewEnabled;

    private RenderOptions(RenderOptionsBuilder builder) {
        this.document = builder.document;
        this.pageIndex = builder.pageIndex;
        this.priority = builder.priority;
        this.renderConfiguration = builder.renderConfiguration;
        this.bitmap = builder.bitmap;
        this.width = builder.width;
        this.height = builder.height;
        this.rotation = builder.rotation;
        this.annotationTypes = builder.annotationTypes;
        this.drawableItems = builder.drawableItems;
        this.redactionPreviewEnabled = builder.redactionPreviewEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenderOptions)) return false;
        RenderOptions that = (RenderOptions) o;
        // The lists are compared element by element and in order, so types given as [A, B] and [B,
        // A] give unequal options. The configuration may be null on either side, hence
        // Objects.equals.
        return pageIndex == that.pageIndex
            && width == that.width
            && height == that.height
            && rotation == that.rotation
            && redactionPreviewEnabled == that.redactionPreviewEnabled
            && document == that.document
            && Objects.equals(renderConfiguration, that.renderConfiguration)
            && annotationTypes.equals(that.annotationTypes)
            && drawableItems.equals(that.drawableItems);
    }

    @Override
    public int hashCode() {
        // Hashes only a subset of what equals compares, so equal options always share a hash.
        // Options that differ only in their configuration or their lists collide here but are
        // still told apart by equals.
        return Objects.hash(document.getUid(), pageIndex, width, height, rotation, redactionPreviewEnabled);
    }

    public static final class RenderOptionsBuilder {
        private final InternalPdfDocument document;
        private final int pageIndex;
        /**
         * priority, width, height and rotation stay 0 when their setters are never called.
         */
        private int priority;
        private RenderConfiguration renderConfiguration;
        private Bitmap bitmap;
        private int width;
        private int height;
        private int rotation;
        /**
         * Empty by default, so without a setter call no annotation types and no drawables are
         * listed.
         */
        private List<AnnotationType> annotationTypes = new ArrayList<>();
        private List<DrawableItem> drawableItems = new ArrayList<>();
        private boolean redactionPreviewEnabled;

        /** Every document the viewer opens is an {@link InternalPdfDocument}. */
        public RenderOptionsBuilder(@NonNull PdfDocument document, int pageIndex) {
            // The cast throws ClassCastException for any other PdfDocument implementation.
            this.document = (InternalPdfDocument) document;
            this.pageIndex = pageIndex;
        }

        public RenderOptionsBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public RenderOptionsBuilder setThumbnailColors(@Nullable RenderConfiguration renderConfiguration) {
            this.renderConfiguration = renderConfiguration;
            return this;
        }

        public RenderOptionsBuilder setBitmap(@Nullable Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public RenderOptionsBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public RenderOptionsBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public RenderOptionsBuilder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public RenderOptionsBuilder setAnnotationTypes(@NonNull List<AnnotationType> annotationTypes) {
            // A copy is kept, so later changes to the caller's list reach neither this builder nor
            // options already built; a null list throws when copied.
            this.annotationTypes = new ArrayList<>(annotationTypes);
            return this;
        }

        public RenderOptionsBuilder setDrawableItems(@NonNull List<DrawableItem> drawableItems) {
            // Copied for the same reason as the annotation types.
            this.drawableItems = new ArrayList<>(drawableItems);
            return this;
        }

        public RenderOptionsBuilder setRedactionPreviewEnabled(boolean redactionPreviewEnabled) {
            this.redactionPreviewEnabled = redactionPreviewEnabled;
            return this;
        }

        public RenderOptions build() {
            // Each call makes new options from the current fields. A later setter on the lists
            // assigns a new list rather than changing the old one, so options already built keep
            // theirs.
            return new RenderOptions(this);
        }
    }
}
