/*
 * Implements the drag-to-draw gesture shared by shape creation modes. start binds the mode to a
 * page view and copies that view's transform. onTouch builds a new shape from the subclass factory
 * on every press and feeds it points divided by the zoom. On release it asks the shape for an
 * annotation, which is registered, added to the page and recorded for undo. drawMode paints the
 * shape scaled back up by the zoom, while cancel, finish and a touch cancel drop it.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Base of the creation modes that draw a shape (line, circle, polyline ...) by dragging on a page:
 * a drag builds the shape from the touched points, its release turns the shape into an annotation
 * of the page, styled with the values picked for the tool.
 */
public abstract class AnnotationCreatorBase implements AnnotationCreationMode {
    /** The creation context; its getters give the values picked for the current tool. */
    protected final AnnotationContext annotationDefaults;
    private final CreatorListener toolType;

    protected PdfView pdfView;
    protected PageView parentView;
    protected int pageIndex;

    /**
     * Set from the page view in start and replaced by transformMode. It is handed to the shape
     * with every point and again when the annotation is created.
     */
    private final Matrix pdfToViewMatrix = new Matrix();
    private final Paint fillPaint = AbstractStrokeRenderer.createFillPaint();
    private final Paint strokePaint = AbstractStrokeRenderer.createStrokePaint();

    /** The shape being drawn, null between two drags. */
    @Nullable private Shape<?> shape;
    @Nullable private DashedLinePreview dashedLinePreview;
    /** Start of the running drag in the shape's coordinates (view coordinates at zoom 1). */
    @Nullable private PointF startPoint;

    public AnnotationCreatorBase(@NonNull AnnotationContext annotationContext, @NonNull CreatorListener creatorListener) {
        this.annotationDefaults = annotationContext;
        this.toolType = creatorListener;
    }

    /** A new shape for the next drag, styled with the current tool values. */
    protected abstract Shape<?> createAnnotationTransformer();

    /** Guide line shown while a drag snaps to a diagonal; null turns snapping off. */
    protected void setDashedLinePreview(@Nullable DashedLinePreview dashedLinePreview) {
        this.dashedLinePreview = dashedLinePreview;
    }

    @Override
    public void start(PdfView pdfView) {
        this.pdfView = pdfView;
        this.parentView = pdfView.getParentView();
        this.pageIndex = parentView.getState().getPageIndex();
        parentView.getTransform(pdfToViewMatrix);
        annotationDefaults.onModeEntered(this);
    }

    @Override
    public CreatorListener getToolType() {
        return toolType;
    }

    @Override
    public void transformMode(Matrix matrix) {
        pdfToViewMatrix.set(matrix);
    }

    @Override
    public void drawMode(Canvas canvas) {
        if (shape != null) {
            final float zoom = getZoom();
            canvas.save();
            // The shape keeps its points at zoom 1.
            canvas.scale(zoom, zoom);
            shape.drawOverlay(canvas, fillPaint, strokePaint, pdfToViewMatrix, zoom);
            if (dashedLinePreview != null) {
                dashedLinePreview.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        final float zoom = getZoom();
        // Dividing by the zoom keeps points in zoom-1 units. At zoom 2, a touch at (200, 100)
        // becomes (100, 50), which drawMode scales back to (200, 100).
        final PointF point = new PointF(event.getX() / zoom, event.getY() / zoom);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a new shape and drops any unfinished one left over from an
                // earlier drag.
                shape = createAnnotationTransformer();
                startPoint = new PointF(point.x, point.y);
                if (dashedLinePreview != null) {
                    dashedLinePreview.reset();
                }
                // The first point is the start of the shape, the next ones drag its end.
                shape.transformPoint(point, pdfToViewMatrix, zoom);
                // Adding the press point a second time gives the shape an end before any move, so
                // a tap without movement still has a start and an end at the same spot.
                shape.transformPoint(new PointF(point.x, point.y), pdfToViewMatrix, zoom);
                if (shape.drawer instanceof PointListAnnotationTool) {
                    ((PointListAnnotationTool) shape.drawer).setDragging(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves that follow no press in this mode, or that come after a cancel, are not
                // consumed.
                if (shape == null || startPoint == null) {
                    return false;
                }
                dragTo(point, zoom);
                return true;
            case MotionEvent.ACTION_UP:
                if (shape == null || startPoint == null) {
                    return false;
                }
                // The release point is applied first, so the finger's last position is part of the
                // annotation.
                dragTo(point, zoom);
                createAnnotation(zoom);
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearShape();
                return true;
            default:
                return false;
        }
    }

    private void dragTo(@NonNull PointF point, float zoom) {
        if (dashedLinePreview != null) {
            // The preview sees the point before the shape does, so any change it makes is what the
            // shape receives. startPoint anchors the snap.
            dashedLinePreview.snapPoint(startPoint.x, startPoint.y, point, zoom);
        }
        shape.transformPoint(point, pdfToViewMatrix, zoom);
        pdfView.invalidate();
    }

    /** Turns the drawn shape into an annotation of the page, recorded for undo once the page has it. */
    private void createAnnotation(float zoom) {
        // The shape must be complete before it is converted. Point-list tools finish themselves,
        // and any other shape is simply marked done.
        if (shape.drawer instanceof PointListAnnotationTool) {
            ((PointListAnnotationTool) shape.drawer).finish();
        } else {
            shape.setState(RenderableItem.RenderState.DONE);
        }
        final Annotation annotation = shape.createAnnotation(pageIndex, pdfToViewMatrix, zoom);
        // Cleared before the null check, so even a rejected drag leaves no overlay on the page.
        clearShape();
        // A drag too small for a shape makes no annotation.
        if (annotation == null) {
            return;
        }
        annotationDefaults.addAnnotation(annotation);
        annotationDefaults.getFragment().addAnnotationToPage(annotation, true,
                () -> annotationDefaults.getModificationTracker().dispatch(AnnotationChange.createAdd(annotation)));
    }

    private void clearShape() {
        shape = null;
        startPoint = null;
        if (dashedLinePreview != null) {
            dashedLinePreview.reset();
        }
        // pdfView stays null until start, so a cancel before start only resets the fields.
        if (pdfView != null) {
            pdfView.invalidate();
        }
    }

    private float getZoom() {
        // Returns 1 before start or when the page has no state, which leaves touch points
        // unscaled.
        return parentView != null && parentView.getState() != null ? parentView.getState().getZoom() : 1f;
    }

    @Override
    public boolean cancel() {
        // Tells the caller whether an unreleased drawing was discarded, and is false when no drag
        // was running.
        final boolean hadShape = shape != null;
        clearShape();
        annotationDefaults.onModeExited(this);
        return hadShape;
    }

    @Override
    public boolean shouldRecycle() {
        annotationDefaults.onModeRecycled(this);
        return false;
    }

    @Override
    public boolean finish() {
        // Annotations are only made on release, so finishing discards a running drag just as
        // cancel does.
        return cancel();
    }
}
