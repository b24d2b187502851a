/*
 * Draws a page's text selection as filled rects over the page. Each selection rect is mapped from
 * PDF to view coordinates with the matrix from the latest transformMode, and the result is cached
 * in viewRects. drawMode only paints the cache. setSelection rebuilds it with the current matrix.
 * cancel and finish both clear it and report the last selection to the handler. Touches are never
 * consumed here.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.framework.utilities.TransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The page mode that shows the text selection of a page: the selected text rects are drawn over the
 * page, following its transformation. The selection is changed with {@link #setSelection}; the
 * handler is told when the page leaves the mode.
 */
public class TextSelectionMode implements PageMode {

    /** Translucent blue over the selected text. */
    private static final int SELECTION_COLOR = 0x5533B5E5;

    @NonNull private TextSelection selection;
    @NonNull private final SelectionChangeHandler selectionChangeHandler;
    @NonNull private final Paint selectionPaint = new Paint();
    /** The selection's rects in view coordinates, from the last transformation. */
    @NonNull private final List<RectF> viewRects = new ArrayList<>();
    /**
     * Identity until the first transformMode, so rects computed before that stay in PDF units.
     */
    @NonNull private final Matrix pdfToViewMatrix = new Matrix();
    /**
     * Null until start, so setSelection before start updates the rects without asking for a
     * redraw.
     */
    private PdfView pdfView;

    public TextSelectionMode(@NonNull TextSelection selection, @NonNull SelectionChangeHandler selectionChangeHandler) {
        this.selection = selection;
        this.selectionChangeHandler = selectionChangeHandler;
        selectionPaint.setStyle(Paint.Style.FILL);
        selectionPaint.setColor(SELECTION_COLOR);
    }

    @NonNull
    public TextSelection getSelection() {
        return selection;
    }

    /** Shows another selection on the page. */
    public void setSelection(@NonNull TextSelection selection) {
        this.selection = selection;
        // Rebuilt with the last matrix, so the new selection shows without waiting for the next
        // transformation.
        updateViewRects();
        if (pdfView != null) {
            pdfView.invalidateModes();
        }
    }

    @Override
    public void start(PdfView pdfView) {
        this.pdfView = pdfView;
        pdfView.invalidateModes();
    }

    @Override
    public void transformMode(Matrix matrix) {
        pdfToViewMatrix.set(matrix);
        updateViewRects();
    }

    private void updateViewRects() {
        viewRects.clear();
        for (RectF pdfRect : selection.rects) {
            final RectF viewRect = new RectF();
            TransformUtils.transformRectTo(pdfRect, viewRect, pdfToViewMatrix);
            // The PDF-to-view mapping flips the y axis, so a mapped rect can have top below
            // bottom; sorting gives drawRect a proper rect.
            viewRect.sort();
            viewRects.add(viewRect);
        }
    }

    @Override
    public void drawMode(Canvas canvas) {
        for (RectF viewRect : viewRects) {
            // Only the cached rects are drawn; nothing is computed during drawing.
            canvas.drawRect(viewRect, selectionPaint);
        }
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.TEXT_SELECTION;
    }

    @Override
    public boolean cancel() {
        return exit();
    }

    @Override
    public boolean shouldRecycle() {
        // This mode object is not to be recycled.
        return false;
    }

    /** Touches go on to the document (the selection handles are views of their own). */
    @Override
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    @Override
    public boolean finish() {
        return exit();
    }

    /** Leaves the mode: the drawn selection is gone, so the page view redraws. */
    private boolean exit() {
        // With the rects cleared, a later draw paints no selection; the handler is still given the
        // selection that was shown.
        viewRects.clear();
        selectionChangeHandler.onSelectionModeExited(selection);
        return true;
    }
}
