/*
 * Rotates a single selected stamp or quadrilateral annotation in place inside a selection layout.
 * Selection calls store the views and cache their scaled content size in selectionBounds.
 * handleTouch turns the drag angle around the layout centre into a pending gestureRotation and
 * spins the view to preview it. updateHandlePositions and drawBoundingBox place the handles and
 * draw the rotated outline from that same pending angle, and applyRotation writes it into the
 * annotation and clears the gesture state. setSelectedViews must run before touches, and
 * applyRotation acts only after a touch has set a gesture angle.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.QuadrilateralAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.utils.Size;

import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class AnnotationRotationController {

    private final AnnotationSelectionLayout selectionLayout;

    /**
     * Handed to getViewBounds as a reusable output rect for the view's on-screen bounds.
     */
    private final Rect reuseRect = new Rect();
    /**
     * Filled from the layout's left, top, right and bottom in handleTouch; its centre is the pivot
     * that drag angles are measured around.
     */
    private final Rect layoutRect = new Rect();
    /**
     * Only receives getContentSize output in handleTouch, where just the null check matters.
     */
    private final RectF contentRect = new RectF();
    private final RectF contentSizeRect = new RectF();

    /**
     * Starts empty, so isSingleRotatable is false and the touch, handle and drawing calls return
     * early until setSelectedViews supplies views.
     */
    private List<? extends AnnotationView<Annotation>> selectedViews = CollectionsKt.emptyList();

    // The current rotation of the selected child view in radians.
    private double gestureRotation = Double.NaN;

    // The initial rotation of the annotation when the gesture starts.
    private double initialRotation = Double.NaN;

    // The initial angle of the drag gesture.
    private double startAngle = Double.NaN;

    /**
     * Content size of the single selected annotation scaled to its view, with origin (0,0); only
     * its width and height are used, as extents around the layout centre. It is recomputed on
     * selection, in refreshSelectionBounds and after each touch, and emptied by clearSelection.
     */
    private RectF selectionBounds = new RectF(0, 0, 0, 0);
    /**
     * Added as padding to each half-extent when placing corner and side handles, and multiplied by
     * 6 for the rotation handle's extra distance; stays 0 until setZoom is called.
     */
    private int zoom;

    public AnnotationRotationController(final AnnotationSelectionLayout annotationSelectionLayout) {
        selectionLayout = annotationSelectionLayout;
    }

    public final void setZoom(final int zoom) {
        this.zoom = zoom;
    }

    /**
     * Gate for touch, handle and drawing work: true only for exactly one selected view whose
     * annotation is a stamp or quadrilateral. A view without an annotation gives false, because
     * instanceof on null is false.
     */
    public final boolean isSingleRotatable() {
        if (selectedViews.size() != 1) {
            return false;
        }

        final Annotation annotation = selectedViews.get(0).getAnnotation();
        return annotation instanceof StampAnnotation || annotation instanceof QuadrilateralAnnotation;
    }

    /**
     * Bounds are recomputed only for exactly one view, so with several views selectionBounds keeps
     * its earlier value. A single view without an annotation makes getScaledBounds throw
     * IllegalArgumentException.
     */
    public final void setSelectedViews(final AnnotationView<Annotation>[] selectedViews) {
        this.selectedViews = ArraysKt.toList(selectedViews);

        if (selectedViews.length == 1) {
            selectionBounds.set(getScaledBounds(selectedViews[0]));
        }
    }

    private int getPageRotation(final Annotation annotation) {
        final AnnotationInternal internal = annotation.getAccessor();
        return internal.getPageRotation();
    }

    /**
     * A pending gesture angle wins over the stored rotation, which is converted from degrees, so
     * handles follow the finger before applyRotation commits the angle.
     */
    private double getRotationRadians(final Annotation annotation) {
        return Double.isNaN(gestureRotation) ? Math.toRadians(annotation.getAccessor().getRotation()) : gestureRotation;
    }

    public final void refreshSelectionBounds() {
        if (selectedViews.size() == 1) {
            selectionBounds.set(getScaledBounds(selectedViews.get(0)));
        }
    }

    /**
     * Uses the annotation's stored content size when it has one. Otherwise it derives a
     * (0,0)-based rect from the sorted bounding box, swapping width and height for rotation 90 or
     * 270. For example, a box 40 wide and 100 tall at 90° gives 0,0,100,40.
     */
    private RectF getContentBounds(final Annotation annotation) {
        final RectF contentSize = annotation.getAccessor().getContentSize(contentSizeRect);
        if (contentSize != null) {
            return contentSize;
        } else {
            final RectF boundingBox = annotation.getBoundingBox();
            boundingBox.sort();
            final AnnotationInternal internal = annotation.getAccessor();
            final float width = internal.getRotation() != 90 && annotation.getAccessor().getRotation() != 270 ?
                    boundingBox.width() :
                    boundingBox.height();
            final float height = internal.getRotation() != 90 && annotation.getAccessor().getRotation() != 270 ?
                    boundingBox.height() :
                    boundingBox.width();
            return new RectF(0, 0, width, height);
        }
    }

    /**
     * Scales the unrotated content size so that, rotated by annotation rotation plus page
     * rotation, it fits the view's bounds. The factor is the smaller of the width and height
     * ratios: view bounds 200×100 and a rotated size of 100×50 give factor 2 and the result
     * 0,0,200,100.
     */
    private RectF getScaledBounds(final AnnotationView<?> annotationView) {
        final Annotation annotation = annotationView.getAnnotation();
        if (annotation == null) {
            throw new IllegalArgumentException("annotationView isn't bound to an annotation.");
        }
        final RectF bounds = getContentBounds(annotation);
        bounds.sort();
        final Rect layoutRect = selectionLayout.getViewBounds(annotationView.getView(), reuseRect);
        layoutRect.sort();

        final Size contentRotatedSize = FrameworkUtilsKt.getRotatedBounds(new Size(bounds.width(), bounds.height()),
                (float) annotation.getAccessor().getRotation() + getPageRotation(annotation));
        float factor = Math.min(layoutRect.width() / contentRotatedSize.width, layoutRect.height() / contentRotatedSize.height);

        bounds.set(0, 0, bounds.width() * factor, bounds.height() * factor);
        return bounds;
    }

    /**
     * How far the rotation handle sits beyond the top edge: 6×zoom when rotatable, otherwise 0.
     * For example, zoom 4 gives 24.
     */
    private int getHandleOffset() {
        return isSingleRotatable() ? (int) ((float) zoom * 6) : 0;
    }

    /**
     * Returns the corners of selectionBounds, padded by zoom on every side and rotated around the
     * layout centre by the pending or stored rotation plus page rotation. The order is top-left,
     * top-right, bottom-right, bottom-left; drawBoundingBox relies on it to close the outline, and
     * updateHandlePositions maps handles by index.
     */
    private List<PointF> getHandlePoints(final AnnotationView<?> annotationView) {
        final Annotation annotation = annotationView.getAnnotation();
        if (annotation == null) {
            throw new IllegalArgumentException("annotationView isn't bound to an annotation.");
        }
        final float centerX = selectionLayout.getWidth() / 2;
        final float centerY = selectionLayout.getHeight() / 2;
        final double payloadRotation = getRotationRadians(annotation);

        final double rotationRadians = payloadRotation + Math.toRadians(getPageRotation(annotation));
        final RectF bounds = selectionBounds;
        // hypo is the distance from the centre to a padded corner, and angle is that corner's
        // angle from the horizontal. With bounds 100×50, zoom 0 and rotation 0, hypo ≈ 55.9 and
        // angle ≈ 0.464, so the top-left offset is (−50, −25) and the top-right offset is (50,
        // −25).
        final double hypo = Math.sqrt(Math.pow((double) bounds.width() / 2 + zoom, 2) + Math.pow((double) bounds.height() / 2 + zoom, 2));
        final double angle = Math.atan2((double) bounds.height() / 2 + zoom, (double) bounds.width() / 2 + zoom);
        final float topLeftXOffset = (float) (Math.cos(rotationRadians - Math.PI + angle) * hypo);
        final float topLeftYOffset = (float) (Math.sin(rotationRadians - Math.PI + angle) * hypo);
        final float topRightXOffset = (float) (Math.cos(rotationRadians - angle) * hypo);
        final float topRightYOffset = (float) (Math.sin(rotationRadians - angle) * hypo);

        // The last two corners are the first two reflected through the centre, which makes them
        // bottom-right and bottom-left.
        return CollectionsKt.listOf(
                new PointF(centerX + topLeftXOffset, centerY + topLeftYOffset),
                new PointF(centerX + topRightXOffset, centerY + topRightYOffset),
                new PointF(centerX - topLeftXOffset, centerY - topLeftYOffset),
                new PointF(centerX - topRightXOffset, centerY - topRightYOffset));
    }

    /**
     * Clears only the selection; the gesture angles keep their values.
     */
    public final void clearSelection() {
        selectedViews = CollectionsKt.emptyList();
        selectionBounds.setEmpty();
    }

    /**
     * Each event sets gestureRotation = touch angle − startAngle + initialRotation, and
     * ACTION_DOWN first records both terms. If no down has arrived since the last applyRotation,
     * startAngle is NaN, so gestureRotation stays NaN and applyRotation does nothing.
     */
    public final void handleTouch(final MotionEvent event) {
        if (event == null || !isSingleRotatable()) {
            return;
        }
        layoutRect.set(selectionLayout.getLeft(), selectionLayout.getTop(),
                selectionLayout.getRight(), selectionLayout.getBottom());
        final Point layoutCenter = new Point(layoutRect.centerX(), layoutRect.centerY());

        final float absoluteTouchX = event.getX() - layoutCenter.x;
        final double angle = Math.atan2(event.getY() - layoutCenter.y, absoluteTouchX);

        final AnnotationView<Annotation> annotationView = selectedViews.get(0);
        final Annotation annotation = annotationView.getAnnotation();
        if (annotation == null) {
            return;
        }

        // Example: a down at (+10, +10) from the centre gives π/4, and a stored rotation of 30°
        // gives π/6. A later move to (0, +10) gives π/2 − π/4 + π/6, which is 75°.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialRotation = Math.toRadians(annotation.getAccessor().getRotation());
            startAngle = angle;
        }
        gestureRotation = angle - startAngle + initialRotation;

        // Makes sure the annotation holds a content size before it rotates, seeded from the
        // bounding-box fallback in getContentBounds.
        if (annotation.getAccessor().getContentSize(contentRect) == null) {
            annotation.getAccessor().setContentSize(getContentBounds(annotation), true);
        }

        // The view turns only by the change since the drag began, not by the absolute angle: in
        // the example, 75° − 30° = 45°.
        annotationView.getView().setRotation((float) Math.toDegrees(gestureRotation - initialRotation));
        selectionLayout.updateSelectionHandles();
        selectionLayout.invalidate();
        selectionBounds.set(getScaledBounds(annotationView));
    }

    /**
     * Writes handle centres in place into the map's Point objects and skips absent entries. The
     * corners use page rotation through getHandlePoints, while the rotation and side handles use
     * the annotation rotation alone.
     */
    public final void updateHandlePositions(final Map<AnnotationSelectionLayout.ResizeHandle, ? extends Point> scaleHandleCenters) {
        if (!isSingleRotatable()) {
            return;
        }

        final int halfWidth = selectionLayout.getMeasuredWidth() / 2;
        final int halfHeight = selectionLayout.getMeasuredHeight() / 2;

        final AnnotationView<Annotation> annotationView = selectedViews.get(0);
        final Annotation annotation = annotationView.getAnnotation();
        if (annotation == null) {
            return;
        }

        final double rotationRadians = getRotationRadians(annotation);
        final int pageRotation = getPageRotation(annotation);
        final float handleOffset = getHandleOffset();
        final RectF rotatedBounds = this.selectionBounds;
        // width, laid out along the up/down axis, is the width of selectionBounds when
        // needsFlippedContentSize is true and its height otherwise; height, along the left/right
        // axis, is the other extent.
        final float width = annotation.getAccessor().needsFlippedContentSize() ?
                rotatedBounds.width() : rotatedBounds.height();
        final float height = annotation.getAccessor().needsFlippedContentSize() ?
                rotatedBounds.height() : rotatedBounds.width();

        // The rotation handle sits at rotation − 90°, past the top edge. For example, rotation 0,
        // width 50 and handleOffset 24 give an offset of (0, −49), which puts it 49 pixels above
        // the centre.
        final double topCenterAngle = rotationRadians - Math.PI / 2;
        final double topCenterXOffset = Math.cos(topCenterAngle) * (handleOffset + width / 2);
        final double topCenterYOffset = Math.sin(topCenterAngle) * (handleOffset + width / 2);
        final Point rotationHandle = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.ROTATION);
        if (rotationHandle != null) {
            rotationHandle.set((int) (halfWidth + topCenterXOffset), (int) (halfHeight + topCenterYOffset));
        }

        final List<PointF> handlePoints = getHandlePoints(annotationView);
        // Quadrilaterals get the exact rotated corners; the bottom-left handle takes index 3 and
        // the bottom-right index 2, following the corner order.
        if (annotation instanceof QuadrilateralAnnotation) {
            final Point tl = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.TOP_LEFT);
            if (tl != null) {
                tl.set((int) handlePoints.get(0).x, (int) handlePoints.get(0).y);
            }
            final Point tr = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.TOP_RIGHT);
            if (tr != null) {
                tr.set((int) handlePoints.get(1).x, (int) handlePoints.get(1).y);
            }
            final Point bl = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.BOTTOM_LEFT);
            if (bl != null) {
                bl.set((int) handlePoints.get(3).x, (int) handlePoints.get(3).y);
            }
            final Point br = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.BOTTOM_RIGHT);
            if (br != null) {
                br.set((int) handlePoints.get(2).x, (int) handlePoints.get(2).y);
            }
        } else {
            // Other annotations get the axis-aligned box enclosing the four rotated corners, so
            // their corner handles stay unrotated.
            float minX = handlePoints.get(0).x;
            float minY = handlePoints.get(0).y;
            float maxX = handlePoints.get(0).x;
            float maxY = handlePoints.get(0).y;
            for (final PointF point : handlePoints) {
                minX = Math.min(point.x, minX);
                minY = Math.min(point.y, minY);
                maxX = Math.max(point.x, maxX);
                maxY = Math.max(point.y, maxY);
            }
            final Point tl = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.TOP_LEFT);
            if (tl != null) {
                tl.set((int) minX, (int) minY);
            }
            final Point tr = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.TOP_RIGHT);
            if (tr != null) {
                tr.set((int) maxX, (int) minY);
            }
            final Point bl = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.BOTTOM_LEFT);
            if (bl != null) {
                bl.set((int) minX, (int) maxY);
            }
            final Point br = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.BOTTOM_RIGHT);
            if (br != null) {
                br.set((int) maxX, (int) maxY);
            }
        }

        // Top and bottom centres lie at zoom + width/2 along the up axis, the bottom one mirrored
        // through the centre.
        final double topXOffset = Math.cos(topCenterAngle) * (zoom + width / 2);
        final double topYOffset = Math.sin(topCenterAngle) * (zoom + width / 2);
        final Point topCenterHandle = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.TOP_CENTER);
        if (topCenterHandle != null) {
            topCenterHandle.set((int) (halfWidth + topXOffset), (int) (halfHeight + topYOffset));
        }
        final Point bottomCenterHandle = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.BOTTOM_CENTER);
        if (bottomCenterHandle != null) {
            bottomCenterHandle.set((int) (halfWidth - topXOffset), (int) (halfHeight - topYOffset));
        }

        // Left and right centres lie at zoom + height/2 along the rotation angle itself.
        final double leftRightXOffset = Math.cos(rotationRadians) * (zoom + height / 2);
        final double leftRightYOffset = Math.sin(rotationRadians) * (zoom + height / 2);

        final Point leftCenter = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.CENTER_LEFT);
        if (leftCenter != null) {
            leftCenter.set((int) (halfWidth - leftRightXOffset), (int) (halfHeight - leftRightYOffset));
        }
        final Point rightCenter = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.CENTER_RIGHT);
        if (rightCenter != null) {
            rightCenter.set((int) (halfWidth + leftRightXOffset), (int) (halfHeight + leftRightYOffset));
        }

        // For page rotation 180 or 270 the handles swap, top with bottom and left with right. Only
        // topCenterCopy is a real copy; the other locals named Copy alias map entries. So top must
        // be written from bottom before bottom is overwritten, and left's coordinates are saved
        // into topCenterCopy before left changes. A missing top centre moves bottom to (0,0).
        if (pageRotation == 180 || pageRotation == 270) {
            final Point topCenterCopy = new Point(scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.TOP_CENTER) == null ?
                    new Point() : scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.TOP_CENTER));
            final Point bottomCenterCopy = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.BOTTOM_CENTER);
            final Point topCenter = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.TOP_CENTER);
            if (topCenter != null) {
                topCenter.set(bottomCenterCopy != null ? bottomCenterCopy.x : 0,
                        bottomCenterCopy != null ? bottomCenterCopy.y : 0);
            }
            final Point bottomCenter = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.BOTTOM_CENTER);
            if (bottomCenter != null) {
                bottomCenter.set(topCenterCopy.x, topCenterCopy.y);
            }
            final Point centerLeftCopy = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.CENTER_LEFT);
            topCenterCopy.set(centerLeftCopy != null ? centerLeftCopy.x : 0,
                    centerLeftCopy != null ? centerLeftCopy.y : 0);
            final Point centerRightCopy = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.CENTER_RIGHT);
            final Point centerLeft = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.CENTER_LEFT);
            if (centerLeft != null) {
                centerLeft.set(centerRightCopy != null ? centerRightCopy.x : 0,
                        centerRightCopy != null ? centerRightCopy.y : 0);
            }
            final Point centerRight = scaleHandleCenters.get(AnnotationSelectionLayout.ResizeHandle.CENTER_RIGHT);
            if (centerRight != null) {
                centerRight.set(topCenterCopy.x, topCenterCopy.y);
            }
        }
    }

    /**
     * Joins each corner to the next, and the modulo wraps the last corner back to the first, which
     * closes the rotated rectangle. i is advanced inside the p2 expression.
     */
    public final void drawBoundingBox(final Canvas canvas, final Paint boundingBoxPaint) {
        if (!isSingleRotatable()) {
            return;
        }

        final List<PointF> handlePoints = getHandlePoints(selectedViews.get(0));
        final int size = handlePoints.size();
        for (int i = 0; i < size; ) {
            final PointF p1 = handlePoints.get(i % handlePoints.size());
            final PointF p2 = handlePoints.get(++i % handlePoints.size());
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, boundingBoxPaint);
        }
    }

    /**
     * Commits the pending angle. Returns false when no gesture is pending or the child has no
     * annotation.
     */
    public final boolean applyRotation(final AnnotationView<Annotation> child) {
        if (Double.isNaN(gestureRotation)) {
            return false;
        }

        final Annotation annotation = child.getAnnotation();
        if (annotation == null) {
            return false;
        }

        // The factor is taken before setRotation, so it compares the page bounding box with the
        // content rotated at the old angle. Moving it after the rotation change would scale
        // against the new angle.
        final RectF annotationBox = getContentBounds(annotation);
        annotationBox.sort();

        final RectF parentRect = annotation.getBoundingBox();
        parentRect.sort();

        final int pageRotation = getPageRotation(annotation);

        final Size contentRotatedSize = FrameworkUtilsKt.getRotatedBounds(new Size(annotationBox.width(), annotationBox.height()),
                (float) annotation.getAccessor().getRotation() + pageRotation);
        float factor = Math.min(parentRect.width() / contentRotatedSize.width, parentRect.height() / contentRotatedSize.height);

        // Degrees are truncated to int: 0.5 rad is about 28.65°, which is stored as 28.
        annotation.getAccessor().setRotation((int) Math.toDegrees(gestureRotation));
        annotation.getAccessor().adjustBoundsForRotation(factor);

        // A rendered view keeps its preview rotation until re-rendering finishes, and the listener
        // then resets it. Other views reset to 0 at once.
        if (child instanceof RenderedAnnotationView) {
            ((RenderedAnnotationView) child).setRefreshBoundingBoxAfterRendering(true);
            ((RenderedAnnotationView) child).setOnRenderedListener(new ResetOnRenderedListener((RenderedAnnotationView) child, child));
        } else {
            child.getView().setRotation(0);
        }
        child.invalidateView();

        // Clearing sends getRotationRadians back to the stored rotation, and applyRotation returns
        // false until the next touch.
        gestureRotation = Double.NaN;
        initialRotation = Double.NaN;
        startAngle = Double.NaN;

        return true;
    }
}
