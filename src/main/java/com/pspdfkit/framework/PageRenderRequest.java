/*
 * Describes one render job as an immutable value built by RenderRequestBuilder: which page, which
 * bitmap, what page size and offset, what paper colour and what scheduling priority. renderPage
 * wraps it in a Single. On subscription, the Single draws the page through the native page into
 * the request's own bitmap and emits that same bitmap. If native rendering reports failure, it
 * fails with IllegalStateException. Nothing is drawn until the Single is subscribed.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.jni.NativePageRenderingConfig;
import com.pspdfkit.settings.render.RenderConfiguration;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.Single;

/**
 * A request to render a part of a page (a tile): the page is drawn at the page size into the
 * bitmap, moved by the offsets, so the bitmap receives the part of the page it covers.
 */
public final class PageRenderRequest {

    /**
     * Fields are final and package-private; render and other code in this package read them
     * directly.
     */
    @NonNull final InternalPdfDocument document;
    final int pageIndex;
    final int priority;
    @Nullable final RenderConfiguration renderConfiguration;
    @NonNull final Bitmap bitmap;
    final int bitmapWidth;
    final int bitmapHeight;
    final int offsetX;
    final int offsetY;
    final int pageWidth;
    final int pageHeight;
    @NonNull final List<Annotation> excludedAnnotations;
    @NonNull final EnumSet<AnnotationType> excludedAnnotationTypes;
    final boolean highQuality;

    /**
     * Copies each builder field by reference. The excluded annotation list and type set are the
     * builder's own copies, made in its setters.
     */
    private PageRenderRequest(@NonNull RenderRequestBuilder builder) {
        this.document = builder.document;
        this.pageIndex = builder.pageIndex;
        this.priority = builder.priority;
        this.renderConfiguration = builder.renderConfiguration;
        this.bitmap = builder.bitmap;
        this.bitmapWidth = builder.bitmapWidth;
        this.bitmapHeight = builder.bitmapHeight;
        this.offsetX = builder.offsetX;
        this.offsetY = builder.offsetY;
        this.pageWidth = builder.pageWidth;
        this.pageHeight = builder.pageHeight;
        this.excludedAnnotations = builder.excludedAnnotations;
        this.excludedAnnotationTypes = builder.excludedAnnotationTypes;
        this.highQuality = builder.highQuality;
    }

    /**
     * Renders the request on a background scheduler of the request's priority; emits the request's
     * bitmap.
     */
    @NonNull
    public static Single<Bitmap> renderPage(@NonNull PageRenderRequest request) {
        // fromCallable defers the render until subscription, and every subscription renders again
        // into the same bitmap. subscribeOn runs it on the scheduler the thread helper returns for
        // request.priority.
        return Single.fromCallable(() -> render(request))
                .subscribeOn(ServiceLocator.getThreadHelper().getObserveScheduler(request.priority));
    }

    @NonNull
    private static Bitmap render(@NonNull PageRenderRequest request) {
        // Without a render configuration, the native config's defaults apply. Otherwise only its
        // paper colour is passed on.
        final NativePageRenderingConfig config = request.renderConfiguration != null
                ? new NativePageRenderingConfig(request.renderConfiguration.paperColor)
                : new NativePageRenderingConfig();
        // Draws the page scaled to pageWidth x pageHeight and shifted by offsetX/offsetY into the
        // bitmap. A false result means the native side could not render.
        if (!request.document.getNativeDocument().getPage(request.pageIndex).renderPage(request.bitmap,
                request.offsetX, request.offsetY, request.pageWidth, request.pageHeight, config, 0)) {
            // Thrown inside the callable, so it reaches subscribers as the Single's error.
            throw new IllegalStateException("Page " + request.pageIndex + " could not be rendered.");
        }
        // Returns the bitmap given to the builder, now holding the rendered pixels.
        return request.bitmap;
    }

    /**
     * Fluent builder: the constructor fixes the document and page, each setter returns this so
     * calls chain, and build takes the current values. priority, the sizes and the offsets default
     * to 0, and renderConfiguration defaults to null.
     */
    public static final class RenderRequestBuilder {
        @NonNull private final InternalPdfDocument document;
        private final int pageIndex;
        private int priority;
        @Nullable private RenderConfiguration renderConfiguration;
        /**
         * Has no default, and render writes into it, so bitmap(...) must be called before build.
         */
        private Bitmap bitmap;
        private int bitmapWidth;
        private int bitmapHeight;
        private int offsetX;
        private int offsetY;
        private int pageWidth;
        private int pageHeight;
        @NonNull private List<Annotation> excludedAnnotations = new ArrayList<>();
        @NonNull private EnumSet<AnnotationType> excludedAnnotationTypes = EnumSet.noneOf(AnnotationType.class);
        private boolean highQuality;

        public RenderRequestBuilder(@NonNull InternalPdfDocument document, int pageIndex) {
            this.document = document;
            this.pageIndex = pageIndex;
        }

        public RenderRequestBuilder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public RenderRequestBuilder renderConfiguration(@Nullable RenderConfiguration renderConfiguration) {
            this.renderConfiguration = renderConfiguration;
            return this;
        }

        public RenderRequestBuilder bitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public RenderRequestBuilder bitmapWidth(int bitmapWidth) {
            this.bitmapWidth = bitmapWidth;
            return this;
        }

        public RenderRequestBuilder bitmapHeight(int bitmapHeight) {
            this.bitmapHeight = bitmapHeight;
            return this;
        }

        public RenderRequestBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public RenderRequestBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public RenderRequestBuilder pageWidth(int pageWidth) {
            this.pageWidth = pageWidth;
            return this;
        }

        public RenderRequestBuilder pageHeight(int pageHeight) {
            this.pageHeight = pageHeight;
            return this;
        }

        public RenderRequestBuilder excludedAnnotations(@NonNull List<Annotation> excludedAnnotations) {
            // Copied, so later edits to the caller's list do not change the request.
            this.excludedAnnotations = new ArrayList<>(excludedAnnotations);
            return this;
        }

        public RenderRequestBuilder excludedAnnotationTypes(@NonNull EnumSet<AnnotationType> excludedAnnotationTypes) {
            // The EnumSet overload of copyOf also accepts an empty set.
            this.excludedAnnotationTypes = EnumSet.copyOf(excludedAnnotationTypes);
            return this;
        }

        public RenderRequestBuilder highQuality(boolean highQuality) {
            this.highQuality = highQuality;
            return this;
        }

        @NonNull
        public PageRenderRequest build() {
            return new PageRenderRequest(this);
        }
    }
}
