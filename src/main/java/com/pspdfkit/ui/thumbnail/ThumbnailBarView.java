/*
 * Declares the shared contract of the thumbnail bars as a DocumentListener. The host sets a page
 * listener, drawable providers and look properties, and the document drives the bar only through
 * the two abstract callbacks, onPageChanged and onPageUpdated. Every other listener method has a
 * default, so a bar implements just those two plus the getters and setters.
 */
package com.pspdfkit.ui.thumbnail;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.drawable.DrawableProvider;

import java.util.List;

/**
 * What the thumbnail bars (the static and the scrollable one) offer to the {@link PdfThumbnailBar}
 * that shows one of them: their look, their drawables, and the page they follow. A bar listens to
 * the document only for page changes and page updates; the other document events leave it as it is.
 */
public interface ThumbnailBarView extends DocumentListener {

    void setOnPageChangedListener(@Nullable PdfThumbnailBar.OnPageChangedListener listener);

    void setDrawableProviders(@NonNull List<DrawableProvider> drawableProviders);

    void setRedactionAnnotationPreviewEnabled(boolean enabled);

    boolean isBackgroundTransparent();

    void setBackgroundColor(@ColorInt int color);

    @ColorInt
    int getThumbnailBorderColor();

    void setThumbnailBorderColor(@ColorInt int color);

    @ColorInt
    int getSelectedThumbnailBorderColor();

    void setSelectedThumbnailBorderColor(@ColorInt int color);

    /**
     * Width can be read back, but height can only be set.
     */
    @Px
    int getThumbnailWidth();

    void setThumbnailWidth(@Px int width);

    void setThumbnailHeight(@Px int height);

    void setUsePageAspectRatio(boolean usePageAspectRatio);

    @Override
    void onPageChanged(@NonNull PdfDocument document, int pageIndex);

    @Override
    void onPageUpdated(@NonNull PdfDocument document, int pageIndex);

    /**
     * Load, save and zoom defaults do nothing, so these events never change a bar.
     */
    @Override
    default void onDocumentLoaded(@NonNull PdfDocument document) {
    }

    @Override
    default void onDocumentLoadFailed(@NonNull Throwable exception) {
    }

    @Override
    default boolean onDocumentSave(@NonNull PdfDocument document, @NonNull DocumentSecuritySettings securitySettings) {
        // Returns true, so a bar does not stop a save.
        return true;
    }

    @Override
    default void onDocumentSaved(@NonNull PdfDocument document) {
    }

    @Override
    default void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception) {
    }

    @Override
    default void onDocumentSaveCancelled(@NonNull PdfDocument document) {
    }

    @Override
    default void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor) {
    }

    @Override
    default boolean onDocumentClick() {
        // Returns false, so a bar does not report document clicks as handled.
        return false;
    }

    @Override
    default boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event, @Nullable PointF pagePosition,
                                @Nullable Annotation clickedAnnotation) {
        // Also returns false for page clicks, whatever page, position or annotation comes in.
        return false;
    }
}
