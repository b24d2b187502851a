/*
 * Runs a drag-to-select gesture on one page. start binds the mode to the PdfView and reads the
 * page's document and index from its state, so it must run before any touch. onTouch grows
 * touchRect from the down point to the latest point, passes each update to updateSelection, and
 * drawMode draws the rectangle. On release, when the subclass reports a selection, the area
 * becomes an annotation that is added to the page. cancel and finish end the drag and tell the
 * annotation context that the mode exited.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.Collections;
import java.util.List;

/**
 * Base of the creation modes that mark text (highlight, redaction ...): a drag over the page
 * selects an area, its release makes a text markup annotation over the selection.
 */
public abstract class BaseTextSelectionHandler implements AnnotationCreationMode {
    protected final AnnotationContext annotationContext;
    /**
     * Returned unchanged by getToolType.
     */
    private final CreatorListener toolType;

    protected PdfView pdfView;
    /** The page view the mode runs on. */
    protected PageView pageLayout;
    protected PdfDocument document;
    /**
     * Captured in start; the mode stays on that page.
     */
    protected int pageIndex;

    /** The dragged area in view coordinates. */
    private final RectF touchRect = new RectF();
    /**
     * True from a down event until the up or cancel that ends it; move and up events outside a
     * drag are refused.
     */
    private boolean isDragging = false;
    private final Paint selectionPaint = new Paint();

    public BaseTextSelectionHandler(@NonNull AnnotationContext annotationContext, @NonNull CreatorListener creatorListener) {
        this.annotationContext = annotationContext;
        this.toolType = creatorListener;
        selectionPaint.setStyle(Paint.Style.FILL);
        selectionPaint.setColor(annotationContext.getColor());
        // Set after setColor, which also replaces the alpha; 80 of 255 makes the fill about 31%
        // opaque.
        selectionPaint.setAlpha(80);
    }

    /** A new annotation for the selection's text rects (empty when the mode doesn't use them). */
    protected abstract TextMarkupAnnotation createAnnotation(List<RectF> textRects);

    protected abstract boolean hasSelection();

    /** Whether the annotation covers the text rects under the selection. */
    protected abstract boolean supportsTextRects();

    protected abstract boolean isEditingSupported();

    /** The dragged area changed (view coordinates). */
    protected abstract void updateSelection(RectF touchRect);

    /** Puts the selection (text rects in PDF coordinates, the dragged area in view coordinates) on the annotation. */
    protected abstract void applySelection(TextMarkupAnnotation annotation, List<RectF> textRects, RectF screenRect);

    @Override
    public void start(PdfView pdfView) {
        this.pdfView = pdfView;
        // The page view, document and page index are read here, so the touch and annotation code
        // needs start to have run first.
        this.pageLayout = pdfView.getParentView();
        this.document = pageLayout.getState().getDocument();
        this.pageIndex = pageLayout.getState().getPageIndex();
        annotationContext.onModeEntered(this);
    }

    @Override
    public CreatorListener getToolType() {
        return toolType;
    }

    /**
     * Does nothing: touchRect stays in view coordinates, so no kept value needs moving by the
     * matrix.
     */
    @Override
    public void transformMode(Matrix matrix) {
    }

    @Override
    public void drawMode(Canvas canvas) {
        if (isDragging) {
            canvas.drawRect(touchRect, selectionPaint);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                // Starts as a zero-size rect at the down point; that corner stays as left and top
                // for the rest of the drag.
                touchRect.set(event.getX(), event.getY(), event.getX(), event.getY());
                updateSelection(touchRect);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    return false;
                }
                // Only the moving corner is updated, so right can fall below left when the drag
                // goes up or left; the rect is sorted when the annotation is made.
                touchRect.right = event.getX();
                touchRect.bottom = event.getY();
                updateSelection(touchRect);
                pdfView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    return false;
                }
                touchRect.right = event.getX();
                touchRect.bottom = event.getY();
                updateSelection(touchRect);
                // The drag ends before the annotation is made, so drawMode stops drawing the
                // rectangle.
                isDragging = false;
                if (hasSelection()) {
                    createAnnotationFromSelection();
                }
                pdfView.invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the drag without making an annotation.
                isDragging = false;
                pdfView.invalidate();
                return true;
            default:
                return false;
        }
    }

    private void createAnnotationFromSelection() {
        // Works on a sorted copy and leaves touchRect as it is. Example: a down at (100, 200) and
        // an up at (40, 50) leave touchRect (100, 200, 40, 50), which sorts to (40, 50, 100, 200).
        final RectF screenRect = new RectF(touchRect);
        screenRect.sort();
        List<RectF> textRects = Collections.emptyList();
        if (supportsTextRects()) {
            final RectF pdfRect = new RectF();
            // Maps the view rect into PDF coordinates by inverting the page transform; the mapping
            // can swap edges, so the result is sorted again.
            TransformUtils.inverseTransformRectTo(screenRect, pdfRect, pageLayout.getTransform((Matrix) null));
            pdfRect.sort();
            textRects = document.getPageTextRects(pageIndex, pdfRect, true, false);
        }
        // When text rects are not supported, the annotation gets an empty list and only the screen
        // rect.
        final TextMarkupAnnotation annotation = createAnnotation(textRects);
        applySelection(annotation, textRects, screenRect);
        annotationContext.addAnnotation(annotation);
        // The modification tracker hears of the add only when addAnnotationToPage runs this
        // callback.
        annotationContext.getFragment().addAnnotationToPage(annotation, true,
                () -> annotationContext.getModificationTracker().dispatch(AnnotationChange.createAdd(annotation)));
    }

    @Override
    public boolean cancel() {
        // Returns whether a drag was running when the mode was cancelled.
        final boolean wasDragging = isDragging;
        isDragging = false;
        annotationContext.onModeExited(this);
        return wasDragging;
    }

    @Override
    public boolean shouldRecycle() {
        return false;
    }

    @Override
    public boolean finish() {
        // Finishing works like cancelling: a drag in progress is dropped and never becomes an
        // annotation.
        return cancel();
    }
}
