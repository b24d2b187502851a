/*
 * Lets the user draw one ink stroke per touch gesture. A down creates an InkAnnotationPresenter
 * with the host's colour, thickness and alpha. Moves add points, and drawMode paints the stroke
 * through pdfToViewMatrix. An up adds the last point, converts the stroke to PDF lines and adds an
 * InkAnnotation to the page, recording it for undo. start() must run before touches, because it
 * sets pdfView, parentView and the page index. A cancel, or leaving the mode, discards an
 * unfinished stroke.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.List;

/**
 * Creation mode of the ink tools (ink, magic ink): each stroke drawn on the page is
 * shown while it is drawn (InkAnnotationPresenter) and becomes an ink annotation when the finger
 * is lifted.
 */
public class InkCreator implements AnnotationCreationMode {

    @NonNull private final AnnotationContext host;
    @NonNull private final AnnotationTool tool;
    @NonNull private final CreatorListener variant;
    /**
     * Copied from transformMode on every layout change; the stroke's points are mapped with it
     * both when drawn and when converted to PDF lines.
     */
    private final Matrix pdfToViewMatrix = new Matrix();
    private final Paint strokePaint = AbstractStrokeRenderer.createStrokePaint();
    private final Paint fillPaint = AbstractStrokeRenderer.createFillPaint();

    private PdfView pdfView;
    private PageView parentView;
    /**
     * The page is fixed once in start(); every annotation created here goes to that page.
     */
    private int pageIndex;
    /** The stroke being drawn, in view coordinates at zoom 1. */
    @Nullable private InkAnnotationPresenter stroke;

    public InkCreator(@NonNull AnnotationContext host, @NonNull AnnotationTool tool, @NonNull CreatorListener variant) {
        this.host = host;
        this.tool = tool;
        this.variant = variant;
    }

    @Override
    public void start(PdfView pdfView) {
        this.pdfView = pdfView;
        this.parentView = pdfView.getParentView();
        this.pageIndex = parentView.getState().getPageIndex();
        host.onModeEntered(this);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationType() {
        return tool;
    }

    @NonNull
    @Override
    public CreatorListener getToolType() {
        return variant;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.INK_ANNOTATIONS;
    }

    @Override
    public void transformMode(Matrix matrix) {
        // Copied rather than kept as a reference, so later changes to the caller's matrix reach
        // the stroke only through the next transformMode.
        pdfToViewMatrix.set(matrix);
    }

    @Override
    public void drawMode(Canvas canvas) {
        if (stroke != null) {
            // Only the stroke being drawn is painted here; once lifted it is cleared, and the page
            // shows the new annotation.
            stroke.drawer.drawOverlay(canvas, strokePaint, fillPaint, pdfToViewMatrix, getZoom());
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        final float zoom = getZoom();
        // Touch coordinates are divided by the zoom so the stroke is stored at zoom 1. At zoom 2,
        // a touch at (100, 50) is stored as (50, 25).
        final PointF point = new PointF(event.getX() / zoom, event.getY() / zoom);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new stroke and drops any earlier unfinished one. Colour,
                // thickness and alpha are read from the host at this moment.
                stroke = new InkAnnotationPresenter(host.getColor(), host.getThickness(), host.getAlpha());
                stroke.drawer.transformPoint(point, pdfToViewMatrix, zoom);
                pdfView.invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke, for example after a cancel, is not taken; this returns
                // false so the event can go elsewhere.
                if (stroke == null) {
                    return false;
                }
                stroke.drawer.transformPoint(point, pdfToViewMatrix, zoom);
                pdfView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (stroke == null) {
                    return false;
                }
                stroke.drawer.transformPoint(point, pdfToViewMatrix, zoom);
                // The up point is added before converting, so the point where the finger lifts is
                // part of the annotation.
                createAnnotation(zoom);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel throws the stroke away and creates no annotation.
                clearStroke();
                return true;
            default:
                return false;
        }
    }

    /** Turns the drawn stroke into an ink annotation of the page, recorded for undo once the page has it. */
    private void createAnnotation(float zoom) {
        // The lines must be read before clearStroke, which sets stroke to null.
        final List<List<PointF>> lines = stroke.getScaledLines(pdfToViewMatrix, zoom);
        clearStroke();
        final InkAnnotation annotation = new InkAnnotation(pageIndex);
        annotation.setLines(lines);
        // Style is read from the host again when the finger lifts; it matches the preview unless
        // the host's settings changed mid-stroke.
        annotation.setColor(host.getColor());
        annotation.setLineWidth(host.getThickness());
        annotation.setAlpha(host.getAlpha());
        host.addAnnotation(annotation);
        // The change goes to the undo tracker only in the callback, once the page has the
        // annotation.
        host.getFragment().addAnnotationToPage(annotation, false,
                () -> host.getModificationTracker().dispatch(AnnotationChange.createAdd(annotation)));
    }

    private void clearStroke() {
        stroke = null;
        if (pdfView != null) {
            pdfView.invalidate();
        }
    }

    private float getZoom() {
        // Falls back to zoom 1 when the page view is missing or detached, so the division in
        // onTouch never uses a stale zoom.
        return parentView != null && parentView.isAttached() ? parentView.getState().getZoom() : 1f;
    }

    @Override
    public boolean cancel() {
        // Reports whether a stroke in progress was dropped; the stroke is always cleared and the
        // host always told the mode was exited.
        final boolean hadStroke = stroke != null;
        clearStroke();
        host.onModeExited(this);
        return hadStroke;
    }

    @Override
    public boolean shouldRecycle() {
        host.onModeRecycled(this);
        // Tells the host the mode is being recycled and answers false.
        return false;
    }

    @Override
    public boolean finish() {
        // Finishing is the same as cancelling: a stroke still being drawn is discarded, not saved.
        return cancel();
    }
}
