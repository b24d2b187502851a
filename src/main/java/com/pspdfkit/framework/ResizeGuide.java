/*
 * Adds snapping and a visual guide to annotation resizing in an AnnotationSelectionLayout.
 * resize() loads the start and current bounds into a shared ResizeBounds, snaps a corner drag onto
 * the proportion diagonal or a side drag onto a square, and clamps the result to the page. When it
 * snaps, it remembers the dragged handle. updateGuide() then turns that handle into a dashed line
 * through the selection's handle positions, extended by the theme's offset, and draw() paints it;
 * reset() clears both. Callers therefore resize, then update the guide, then draw on the
 * invalidation that follows.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.AnnotationSelectionLayout.ResizeHandle;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.settings.ViewerConfiguration;

class ResizeGuide {
    @NonNull
    private final AnnotationSelectionLayout view;
    /**
     * The tolerance for snapping, divided by the current zoom scale when used.
     */
    private final float hitTolerance;
    /**
     * Length added beyond each end of the guide line, in the same units as the handle positions.
     */
    private final float guideOffset;
    @NonNull
    private final Paint paint;
    /**
     * Null whenever no guide is shown; draw() then paints nothing.
     */
    @Nullable
    private Path guidePath;

    // Resize state.
    @NonNull
    private ResizeBounds resizeBounds = new ResizeBounds();
    /**
     * Set only when a resize snapped and cleared by reset; updateGuide draws nothing while it is
     * null.
     */
    @Nullable
    private ResizeHandle activeHandle;

    /**
     * The dash intervals come from the configured dash pattern, one interval per entry, in list
     * order.
     */
    public ResizeGuide(@NonNull AnnotationSelectionLayout view, @NonNull ViewerConfiguration configuration) {
        new Rect();
        final AnnotationThemeConfiguration theme = CommonUtils.getAnnotationThemeConfiguration();
        this.view = view;
        // Taken from the minimum zoom scale setting. snapToProportion and snapToSquare compare it,
        // divided by the current zoom, with a distance in PDF units.
        hitTolerance = configuration.getMinZoomScale();
        guideOffset = theme.guideLineOffset;

        paint = new Paint();
        paint.setColor(theme.guideLineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(theme.guideLineWidth);

        // DashPathEffect takes alternating on and off lengths, so the length of the dash pattern
        // sets how many dash segments repeat.
        final float[] intervals = new float[configuration.getDashPattern().size()];
        for (int i = 0; i < intervals.length; i++) {
            intervals[i] = configuration.getDashPattern().get(i);
        }
        paint.setPathEffect(new DashPathEffect(intervals, 0.f));
    }

    public void reset() {
        activeHandle = null;
        guidePath = null;
        view.invalidate();
    }

    public void updateGuide() {
        if (activeHandle == null) {
            return;
        }

        final Pair<Point, Point> edge;
        // Corner handles draw the diagonal from the opposite corner to the dragged one. Top and
        // bottom center draw the horizontal line between the side centers. Left and right center
        // draw the vertical line between the top and bottom centers.
        switch (activeHandle) {
            case TOP_LEFT:
                edge = new Pair<>(view.getHandlePosition(ResizeHandle.BOTTOM_RIGHT),
                        view.getHandlePosition(ResizeHandle.TOP_LEFT));
                break;
            case TOP_CENTER:
                edge = new Pair<>(view.getHandlePosition(ResizeHandle.CENTER_LEFT),
                        view.getHandlePosition(ResizeHandle.CENTER_RIGHT));
                break;
            case TOP_RIGHT:
                edge = new Pair<>(view.getHandlePosition(ResizeHandle.BOTTOM_LEFT),
                        view.getHandlePosition(ResizeHandle.TOP_RIGHT));
                break;
            case CENTER_LEFT:
                edge = new Pair<>(view.getHandlePosition(ResizeHandle.TOP_CENTER),
                        view.getHandlePosition(ResizeHandle.BOTTOM_CENTER));
                break;
            case CENTER_RIGHT:
                edge = new Pair<>(view.getHandlePosition(ResizeHandle.TOP_CENTER),
                        view.getHandlePosition(ResizeHandle.BOTTOM_CENTER));
                break;
            case BOTTOM_LEFT:
                edge = new Pair<>(view.getHandlePosition(ResizeHandle.TOP_RIGHT),
                        view.getHandlePosition(ResizeHandle.BOTTOM_LEFT));
                break;
            case BOTTOM_CENTER:
                edge = new Pair<>(view.getHandlePosition(ResizeHandle.CENTER_LEFT),
                        view.getHandlePosition(ResizeHandle.CENTER_RIGHT));
                break;
            case BOTTOM_RIGHT:
                edge = new Pair<>(view.getHandlePosition(ResizeHandle.TOP_LEFT),
                        view.getHandlePosition(ResizeHandle.BOTTOM_RIGHT));
                break;
            default:
                edge = null;
        }

        // A missing handle position clears any guide instead of drawing a partial one.
        if (edge == null || edge.first == null || edge.second == null) {
            reset();
        } else {
            int x1 = edge.first.x;
            int y1 = edge.first.y;
            int x2 = edge.second.x;
            int y2 = edge.second.y;
            switch (getResizeAxis(activeHandle)) {
                case HORIZONTAL:
                    // Compound assignment narrows the float result back to int, so each extended
                    // end is truncated to a whole pixel.
                    x1 -= guideOffset;
                    x2 += guideOffset;
                    break;
                case VERTICAL:
                    y1 -= guideOffset;
                    y2 += guideOffset;
                    break;
                // Both ends are pushed out along x and their y is recomputed on the same line, so
                // the guide keeps the diagonal's slope. From (0, 0) to (100, 50) with offset 10,
                // slope 0.5 gives (-10, -5) to (110, 55). side flips the push when the first point
                // lies to the right.
                case DIAGONAL_TOP_LEFT:
                case DIAGONAL_TOP_RIGHT:
                    final float slope = (float)(y2 - y1) / (float)(x2 - x1);
                    final float side = x1 >= x2 ? -1 : 1;
                    x1 -= guideOffset * side;
                    x2 += guideOffset * side;
                    y1 = (int)(edge.first.y + (x1 - edge.first.x) * slope);
                    y2 = (int)(edge.first.y + (x2 - edge.first.x) * slope);
                    break;
                case NONE:
                default:
                    break;
            }
            Math.min(0, Math.min(x1, x2));
            Math.min(0, Math.min(y1, y2));

            guidePath = new Path();
            guidePath.moveTo(x1, y1);
            guidePath.lineTo(x2, y2);
        }

        view.invalidate();
    }

    public void draw(@NonNull Canvas canvas) {
        if (guidePath == null) {
            return;
        }
        canvas.drawPath(guidePath, paint);
    }

    public boolean resize(@NonNull RectF boundsPdf, @NonNull ResizeHandle handle, @NonNull RectF startBoundsPdf, @NonNull RectF deltaPdf,
                          @Nullable RectF pdfBounds, boolean objectWasMaximized, float destinationWidthPdf, float destinationHeightPdf) {
        // Size is compared with the requested destination size. When they match, nothing is
        // snapped, and a maximized object gets its bounds zeroed as in the no-snap case below.
        resizeBounds.update(startBoundsPdf, boundsPdf);
        if (resizeBounds.getWidth() == destinationWidthPdf && resizeBounds.getHeight() == destinationHeightPdf) {
            // Size didn't change.
            if (objectWasMaximized) {
                boundsPdf.set(0.f, 0.f, 0.f, 0.f);
            }
            return false;
        }

        // Corner handles can only snap to proportion and side handles only to a square, since each
        // snap method returns false for the other axis. The square snap is also skipped for
        // maximized objects.
        boolean snap = snapToProportion(handle, deltaPdf, pdfBounds, objectWasMaximized);

        if (!snap && !objectWasMaximized) {
            snap = snapToSquare(handle, pdfBounds);
        }

        // Only a snap records the handle for updateGuide; true tells the caller the bounds were
        // adjusted.
        if (snap) {
            activeHandle = handle;
            return true;
        } else {
            if (objectWasMaximized) {
                boundsPdf.set(0.f, 0.f, 0.f, 0.f);
            }
            return false;
        }
    }

    /**
     * Snaps a diagonal resize onto the diagonal of {@code deltaPdf} when the dragged corner is close to it.
     *
     * @return true if the bounds were snapped
     */
    private boolean snapToProportion(@NonNull ResizeHandle handle, @NonNull RectF deltaPdf, @Nullable RectF pdfBounds,
                                     boolean objectWasMaximized) {
        final ResizeAxis axis = getResizeAxis(handle);
        if (axis != ResizeAxis.DIAGONAL_TOP_LEFT && axis != ResizeAxis.DIAGONAL_TOP_RIGHT) {
            return false;
        }
        final RectF current = resizeBounds.getCurrent();
        // Only the delta's shape matters here: it defines the diagonal and, through its aspect
        // ratio, whether snapping is tried.
        final float width = Math.abs(deltaPdf.width());
        final float height = Math.abs(deltaPdf.height());
        // Very elongated shapes are only snapped when forced.
        if (!objectWasMaximized && (width > height ? width / height : height / width) >= 3.f) {
            return false;
        }

        // The diagonal runs from (startX, startY) to (endX, endY), the dragged corner is at (handleX, handleY).
        final float startX;
        final float startY;
        final float handleX;
        final float handleY;
        final float endX;
        final float endY;
        // Each case pairs the dragged handle with the same corner of deltaPdf and takes the
        // opposite delta corner as the end.
        switch (handle) {
            case TOP_LEFT:
                startX = deltaPdf.left;
                startY = deltaPdf.top;
                handleX = resizeBounds.getLeft();
                handleY = resizeBounds.getTop();
                endX = deltaPdf.right;
                endY = deltaPdf.bottom;
                break;
            case TOP_RIGHT:
                startX = deltaPdf.right;
                startY = deltaPdf.top;
                handleX = resizeBounds.getRight();
                handleY = resizeBounds.getTop();
                endX = deltaPdf.left;
                endY = deltaPdf.bottom;
                break;
            case BOTTOM_LEFT:
                startX = deltaPdf.left;
                startY = deltaPdf.bottom;
                handleX = resizeBounds.getLeft();
                handleY = resizeBounds.getBottom();
                endX = deltaPdf.right;
                endY = deltaPdf.top;
                break;
            case BOTTOM_RIGHT:
                startX = deltaPdf.right;
                startY = deltaPdf.bottom;
                handleX = resizeBounds.getRight();
                handleY = resizeBounds.getBottom();
                endX = deltaPdf.left;
                endY = deltaPdf.top;
                break;
            default:
                return false;
        }

        // slope and intercept describe the diagonal as y = slope * x + intercept, used below to
        // put the corner on it.
        final float slope = (endY - startY) / (endX - startX);
        final float intercept = endY - slope * endX;
        final float dy = endY - handleY;
        final float dx = endX - handleX;
        // Distance of the dragged corner from the diagonal.
        final double numerator = Math.abs(endX * handleY + (startX * dy - startY * dx) - endY * handleX);
        final double length = Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
        // The threshold is hitTolerance divided by the zoom scale, for example 8 / 2 = 4 PDF
        // units. For a maximized object it is unbounded, so any finite distance snaps.
        if ((float) (numerator / length) < (objectWasMaximized ? Float.MAX_VALUE : hitTolerance) / view.getZoomScale()) {
            switch (handle) {
                case TOP_LEFT:
                case TOP_RIGHT:
                    // Moves only the top edge by the gap between the diagonal and the corner at
                    // handleX. With slope 0.5, intercept 10 and handleX 20 the line is at y 20, so
                    // a corner at y 23 moves top by -3. The result counts as snapped even when
                    // clamping then changes it.
                    current.top = slope * handleX + intercept - handleY + current.top;
                    clampHandle(handle, resizeBounds, pdfBounds);
                    return true;
                case BOTTOM_LEFT:
                case BOTTOM_RIGHT:
                    current.bottom = slope * handleX + intercept - handleY + current.bottom;
                    clampHandle(handle, resizeBounds, pdfBounds);
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Snaps a side resize so that width and height become equal when they are close to each other.
     *
     * @return true if the bounds were snapped and did not need clamping
     */
    private boolean snapToSquare(@NonNull ResizeHandle handle, @Nullable RectF pdfBounds) {
        final ResizeAxis axis = getResizeAxis(handle);
        if (axis != ResizeAxis.HORIZONTAL && axis != ResizeAxis.VERTICAL) {
            return false;
        }
        final RectF current = resizeBounds.getCurrent();
        // Example: at width 98, height 100, tolerance 4 and zoom 1, the difference 2 is under the
        // limit, so a CENTER_RIGHT drag widens the right edge by 2 to make a 100 by 100 square.
        final float difference = Math.abs(resizeBounds.getWidth() - resizeBounds.getHeight());
        if (difference < hitTolerance / view.getZoomScale()) {
            // The shorter dimension grows to match the longer one, on the side of the dragged
            // handle. top grows by adding and bottom by subtracting, as the clamp checks treat top
            // as the larger y.
            if (resizeBounds.getWidth() < resizeBounds.getHeight()) {
                switch (handle) {
                    case TOP_LEFT:
                    case CENTER_LEFT:
                    case BOTTOM_LEFT:
                        current.left -= difference;
                        // A snap that had to be clamped to the page is reported as no snap.
                        return !clampHandle(handle, resizeBounds, pdfBounds);
                    case TOP_RIGHT:
                    case CENTER_RIGHT:
                    case BOTTOM_RIGHT:
                        current.right += difference;
                        return !clampHandle(handle, resizeBounds, pdfBounds);
                    default:
                        return false;
                }
            } else {
                switch (handle) {
                    case TOP_LEFT:
                    case TOP_CENTER:
                    case TOP_RIGHT:
                        current.top += difference;
                        return !clampHandle(handle, resizeBounds, pdfBounds);
                    case BOTTOM_LEFT:
                    case BOTTOM_CENTER:
                    case BOTTOM_RIGHT:
                        current.bottom -= difference;
                        return !clampHandle(handle, resizeBounds, pdfBounds);
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    /**
     * Check if the {@link ResizeBounds} exceed {@code pdfBounds}, and if so
     * limit them to the borders of {@code pdfBounds}.
     *
     * @param handle    the active resize handle
     * @param bounds    the bounds to check for
     * @param pdfBounds the bounds of the PDF page
     * @return true if bounds were updated
     */
    private boolean clampHandle(@NonNull ResizeHandle handle, @NonNull ResizeBounds bounds, @Nullable RectF pdfBounds) {
        // Without page bounds nothing is limited and the bounds count as unchanged.
        if (pdfBounds == null) {
            return false;
        }
        final RectF original = bounds.getOriginal();
        final RectF current = bounds.getCurrent();
        PointF point;
        switch (handle) {
            case TOP_LEFT:
                // Corners test only the vertical edge they move. When it passes the page edge, the
                // corner is set to the point intersectLines returns for the bounds' diagonal and
                // that page edge, and current is written as an offset from original.
                if (bounds.getTop() > pdfBounds.top) {
                    point = FrameworkUtilsKt.intersectLines(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom(),
                            pdfBounds.left, pdfBounds.top, pdfBounds.right, pdfBounds.top);
                    current.top = point.y - original.top;
                    current.left = point.x - original.left;
                    return true;
                }
                return false;
            case BOTTOM_LEFT:
                if (bounds.getBottom() < pdfBounds.bottom) {
                    // Uses the opposite diagonal, from top right to bottom left, since the left
                    // corner lies on it.
                    point = FrameworkUtilsKt.intersectLines(bounds.getRight(), bounds.getTop(), bounds.getLeft(), bounds.getBottom(),
                            pdfBounds.left, pdfBounds.bottom, pdfBounds.right, pdfBounds.bottom);
                    current.bottom = point.y - original.bottom;
                    current.left = point.x - original.left;
                    return true;
                }
                return false;
            case BOTTOM_RIGHT:
                if (bounds.getBottom() < pdfBounds.bottom) {
                    point = FrameworkUtilsKt.intersectLines(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom(),
                            pdfBounds.left, pdfBounds.bottom, pdfBounds.right, pdfBounds.bottom);
                    current.bottom = point.y - original.bottom;
                    current.right = point.x - original.right;
                    return true;
                }
                return false;
            case TOP_RIGHT:
                if (bounds.getTop() > pdfBounds.top) {
                    point = FrameworkUtilsKt.intersectLines(bounds.getRight(), bounds.getTop(), bounds.getLeft(), bounds.getBottom(),
                            pdfBounds.left, pdfBounds.top, pdfBounds.right, pdfBounds.top);
                    current.top = point.y - original.top;
                    current.right = point.x - original.right;
                    return true;
                }
                return false;
            case TOP_CENTER:
            case CENTER_LEFT:
            case CENTER_RIGHT:
            case BOTTOM_CENTER: {
                // Side handles clamp every edge on its own, so several edges can be limited in one
                // call.
                boolean snap = false;
                if (bounds.getTop() > pdfBounds.top) {
                    current.top = pdfBounds.top - original.top;
                    snap = true;
                }
                if (bounds.getBottom() < pdfBounds.bottom) {
                    current.bottom = pdfBounds.bottom - original.bottom;
                    snap = true;
                }
                if (bounds.getLeft() < pdfBounds.left) {
                    current.left = pdfBounds.left - original.left;
                    snap = true;
                }
                if (bounds.getRight() > pdfBounds.right) {
                    current.right = pdfBounds.right - original.right;
                    snap = true;
                }
                return snap;
            }
            default:
                return false;
        }
    }

    /**
     * Returns the type of resize occurring
     * @param resizeHandle The handle that is being dragged
     */
    private ResizeAxis getResizeAxis(@Nullable ResizeHandle resizeHandle) {
        if (resizeHandle ==null){
            return ResizeAxis.NONE;
        }
        switch(resizeHandle) {
            case BOTTOM_RIGHT:
            case TOP_LEFT:
                return ResizeAxis.DIAGONAL_TOP_LEFT;
            case BOTTOM_LEFT:
            case TOP_RIGHT:
                return ResizeAxis.DIAGONAL_TOP_RIGHT;
            // The axis names the guide line's direction, not the drag direction: top and bottom
            // center drag vertically, but their guide is horizontal.
            case BOTTOM_CENTER:
            case TOP_CENTER:
                return ResizeAxis.HORIZONTAL;
            case CENTER_LEFT:
            case CENTER_RIGHT:
                return ResizeAxis.VERTICAL;
            default:
                return ResizeAxis.NONE;
        }
    }

    /**
     * Represents the direction of a resize and of its guide
     */
    enum ResizeAxis {
        NONE,
        VERTICAL,
        HORIZONTAL,
        DIAGONAL_TOP_LEFT,
        DIAGONAL_TOP_RIGHT
    }

}
