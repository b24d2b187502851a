/*
 * Contract for a page view's special modes. The page view calls start once, then forwards matrix
 * changes, drawing and touches. It ends the mode with cancel or finish, and each reports whether a
 * redraw is needed.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * A special mode of a page view (annotation creation, text selection ...): the page view starts it,
 * passes its touches, transform and drawing to it, and cancels or finishes it.
 */
public interface PageMode {

    /** Called when the page view enters this mode. */
    void start(PdfView pdfView);

    /** The page view's PDF-to-view matrix changed. */
    void transformMode(Matrix matrix);

    /** Draws the mode's marks over the page. */
    void drawMode(Canvas canvas);

    /**
     * The annotation group this mode belongs to.
     */
    AnnotationGroup getModeType();

    /** Leaves the mode, dropping work in progress; returns whether the page view must redraw. */
    boolean cancel();

    /** Whether the page view redraws before the mode is replaced by another creation mode. */
    boolean shouldRecycle();

    /** Returns whether the mode consumed the touch. */
    boolean onTouch(MotionEvent event);

    /** Leaves the mode, keeping what it made; returns whether the page view must redraw. */
    boolean finish();
}
