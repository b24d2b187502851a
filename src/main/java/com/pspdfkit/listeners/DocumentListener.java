/*
 * Callback interface for the lifecycle of the shown document. It covers loading, saving, page
 * updates and changes, zoom, and clicks. Two methods return booleans: onDocumentSave can veto a
 * save, and the click methods report whether the click was consumed.
 */
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.document.PdfDocument;

/**
 * Told of what happens to the shown document: loading, page changes, saving, zooming and clicks.
 * {@link DefaultDocumentListener} implements every callback with nothing to do.
 */
public interface DocumentListener {
    void onDocumentLoaded(@NonNull PdfDocument document);

    /**
     * Receives the throwable that stopped loading; no document object exists in this case.
     */
    void onDocumentLoadFailed(@NonNull Throwable exception);

    /** Asked before saving; returning false cancels the save. */
    boolean onDocumentSave(@NonNull PdfDocument document, @NonNull DocumentSecuritySettings securitySettings);

    void onDocumentSaved(@NonNull PdfDocument document);

    void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception);

    void onDocumentSaveCancelled(@NonNull PdfDocument document);

    /**
     * Both page callbacks take a zero-based page index into the given document.
     */
    void onPageUpdated(@NonNull PdfDocument document, int pageIndex);

    void onPageChanged(@NonNull PdfDocument document, int pageIndex);

    void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor);

    /** A click on the document outside of any page; true when it was handled. */
    boolean onDocumentClick();

    /** A click on a page, with its position on the page and the annotation clicked if any; true when handled. */
    boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event, @Nullable PointF pagePosition,
                        @Nullable Annotation clickedAnnotation);
}
