/*
 * No-op DocumentListener whose callbacks do nothing, so a subclass overrides only the events it
 * needs.
 */
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.document.PdfDocument;

public class DefaultDocumentListener implements DocumentListener {

    @Override
    public void onPageChanged(PdfDocument document, int page) {

    }

    @Override
    public void onPageUpdated(PdfDocument document, int page) {

    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {

    }

    @Override
    public void onDocumentLoadFailed(Throwable exception) {

    }

    /**
     * Returns true, the same value DocumentEventsKt.notifyDocumentSave gives; a subclass can
     * override it to return false.
     */
    @Override
    public boolean onDocumentSave(PdfDocument document, DocumentSecuritySettings securitySettings) {
        return true;
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {

    }

    @Override
    public void onDocumentSaveFailed(PdfDocument document, Throwable exception) {

    }

    @Override
    public void onDocumentSaveCancelled(PdfDocument document) {

    }

    @Override
    public void onDocumentZoomed(PdfDocument document, int pageIndex, float scaleFactor) {

    }

    /**
     * Returns false, which under the PageClickHandler contract means the click is reported as not
     * consumed.
     */
    @Override
    public boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF normalizedPagePosition, Annotation clickedAnnotation) {
        return false;
    }

    /**
     * Also returns false, matching DocumentEventsKt.isDocumentClickConsumed.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }
}
