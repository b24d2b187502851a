/*
 * Draws a square or circle annotation inside a rectangle that is either set directly or built from
 * drag points. transformPoint records the first point as an anchor. Later points stretch the
 * rectangle, which keeps a minimum size tied to the stroke width, the cloud border and a 32-unit
 * threshold. onDraw rebuilds the path each time inside a rectangle inset by half the stroke, so
 * the stroke stays inside the bounds. With a cloudy effect the path is a cloud outline. When the
 * drawing is translucent, it is drawn into an offscreen layer so that the stroke's CLEAR pass in
 * drawPath only erases this shape's own fill.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.inspector.color.PickerItem;

import java.util.ArrayList;

public class ShapeAnnotationDrawer extends StrokedShapeDrawing {
    private final Rect clipBounds = new Rect();
    /**
     * Becomes true once any rectangle exists; transformPoint then stops creating the minimum-size
     * rectangle for short drags.
     */
    private boolean hasRect;
    private final RectF insetRect = new RectF();
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Matrix scaleMatrix = new Matrix();
    private final Path scaledPath = new Path();
    private final ShapeType shape;
    /**
     * -1 in either coordinate means no anchor point has been recorded yet.
     */
    private float startX = -1.0f;
    private float startY = -1.0f;

    public enum ShapeType {
        SQUARE,
        CIRCLE
    }

    public RectF getRect() {
        return this.rect;
    }

    public ShapeType getShapeType() {
        return this.shape;
    }

    public void setRect(RectF value) {
        setRect(value.left, value.top, value.right, value.bottom);
    }

    @Override
    public void transformPoint(PointF point, Matrix matrix, float inverseMatrixScale) {
        // The first point only anchors the shape; no rectangle exists until the next point.
        if (this.startX == -1.0f || this.startY == -1.0f) {
            this.startX = point.x;
            this.startY = point.y;
            return;
        }
        // The 32-unit threshold and the stroke width are mapped through matrix and divided by
        // inverseMatrixScale, so they are compared in the same units as the points.
        float inverseMatrixSizeThreshold = TransformUtils.transformLength(32.0f, matrix) / inverseMatrixScale;
        float inverseStrokeWidth = TransformUtils.transformLength(getStrokeWidth(), matrix) / inverseMatrixScale;
        // Smallest allowed shape size: room for the stroke (and the cloud border), but never below the threshold.
        float inverseStrokePadding = Math.max(hasCloudyEffect() ? ((this.scaledCloudIntensity * 4.25f) + inverseStrokeWidth) * 2.0f : inverseStrokeWidth * 2.0f, inverseMatrixSizeThreshold);
        // Example: stroke 4 with no cloud and a threshold of 10 gives a padding of max(8, 10) =
        // 10. With a cloud intensity of 2 it gives (2*4.25 + 4)*2 = 25. Only when the drag covers
        // the padding on both axes does the rectangle follow the point.
        if (Math.abs(point.x - this.startX) >= inverseStrokePadding && Math.abs(point.y - this.startY) >= inverseStrokePadding) {
            this.rect.set(this.startX, this.startY, point.x, point.y);
            this.rect.sort();
            this.hasRect = true;
        } else if (!this.hasRect) {
            float dx = point.x - this.startX;
            // The minimum size grows in the drag's direction; with no movement along an axis it
            // grows towards positive coordinates.
            float signX = dx < 0 ? -1.0f : 1.0f;
            float dy = point.y - this.startY;
            float signY = dy < 0 ? -1.0f : 1.0f;
            this.rect.set(this.startX, this.startY, this.startX + (inverseStrokePadding * signX), this.startY + (inverseStrokePadding * signY));
            this.rect.sort();
            this.hasRect = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas, Paint strokePaint, Paint fillPaint, float matrixScale) {
        // An empty or inverted rectangle draws nothing.
        if (!(this.rect.width() <= 0.0f) && !(this.rect.height() <= 0.0f)) {
            this.path.reset();
            this.insetRect.set(this.rect);
            // Insetting by half the stroke keeps the centered stroke inside rect.
            this.insetRect.inset(this.scaledStrokeWidth / 2.0f, this.scaledStrokeWidth / 2.0f);
            // The inset is negative here, so the rectangle grows to a width of 2 minus the old
            // width. A width of 0 becomes 2, and -3 becomes 5, so the path is never empty.
            if (this.insetRect.width() <= 0.0f) {
                RectF rectF = this.insetRect;
                rectF.inset(rectF.width() - 1.0f, 0.0f);
            }
            if (this.insetRect.height() <= 0.0f) {
                RectF rectF2 = this.insetRect;
                rectF2.inset(0.0f, rectF2.height() - 1.0f);
            }
            // The widening above can leave left and right swapped, so the rectangle is sorted
            // before the path is built.
            this.insetRect.sort();
            if (this.shape == ShapeType.CIRCLE) {
                if (hasCloudyEffect()) {
                    AnnotationPathBuilder.createCloudPath(this.insetRect, this.scaledCloudIntensity, this.path);
                } else {
                    // Corner radii of half the width and height turn the rounded rectangle into an
                    // ellipse.
                    FrameworkUtilsKt.createRoundedRectPath(this.insetRect, this.insetRect.width() / 2.0f, this.insetRect.height() / 2.0f, this.path);
                }
            } else if (this.shape == ShapeType.SQUARE) {
                if (hasCloudyEffect()) {
                    RectF cloudRect = this.insetRect;
                    float cloudIntensity = this.scaledCloudIntensity;
                    Path cloudPath = this.path;
                    // Shrink the rect so the cloud bulges stay inside the original bounds.
                    float cloudPadding = 4.25f * cloudIntensity;
                    cloudRect.inset(cloudPadding, cloudPadding);
                    ArrayList<PointF> corners = new ArrayList<>(4);
                    corners.add(new PointF(cloudRect.left, cloudRect.top));
                    corners.add(new PointF(cloudRect.right, cloudRect.top));
                    corners.add(new PointF(cloudRect.right, cloudRect.bottom));
                    corners.add(new PointF(cloudRect.left, cloudRect.bottom));
                    AnnotationPathBuilder.createPolygonPath(corners, cloudIntensity, cloudPath, true);
                } else {
                    FrameworkUtilsKt.createRoundedRectPath(this.insetRect, 0.0f, 0.0f, this.path);
                }
            } else {
                // Any shape value added to ShapeType must get a branch here, or drawing throws.
                throw new IllegalStateException("Shape type is not implemented: " + this.shape);
            }
            // restoreToCount below undoes this save and, for translucent shapes, the layer that
            // follows it.
            int restoreCount = canvas.save();
            // The layer is limited to the current clip bounds when there are any; otherwise it
            // covers the whole canvas.
            if (getAlpha() < 1.0f) {
                if (canvas.getClipBounds(this.clipBounds)) {
                    Rect rect2 = this.clipBounds;
                    CommonUtils.saveLayerCompat(canvas, (float) rect2.left, (float) rect2.top, (float) rect2.right, (float) rect2.bottom, null);
                } else {
                    CommonUtils.saveLayerCompat(canvas, 0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
                }
            }
            // The path is built in unscaled coordinates and scaled into scaledPath. When the scale
            // is exactly 1, it is drawn as built.
            if (matrixScale != 1.0f) {
                this.scaleMatrix.setScale(matrixScale, matrixScale);
                CommonUtils.transformPath(this.path, this.scaledPath, this.scaleMatrix);
                // The fill is drawn first, so the stroke, including its CLEAR pass, lands on top
                // of it.
                if (fillPaint != null) {
                    canvas.drawPath(this.scaledPath, fillPaint);
                }
                drawPath(canvas, this.scaledPath, strokePaint, fillPaint);
            } else {
                if (fillPaint != null) {
                    canvas.drawPath(this.path, fillPaint);
                }
                drawPath(canvas, this.path, strokePaint, fillPaint);
            }
            // Restoring composites the offscreen layer onto the canvas at that point.
            canvas.restoreToCount(restoreCount);
        }
    }

    /**
     * Strokes only when the border is visible. With translucency and a fill, the stroke first
     * clears the area it covers so the stroke and the fill do not stack alpha.
     */
    private final void drawPath(Canvas canvas, Path path2, Paint strokePaint, Paint fillPaint) {
        if (!hasVisibleBorder()) {
            return;
        }
        if (fillPaint != null && getAlpha() < 1.0f) {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path2, strokePaint);
            strokePaint.setXfermode(null);
        }
        canvas.drawPath(path2, strokePaint);
    }

    /**
     * shape is fixed for the drawer's lifetime; the colors, alpha, stroke width and border style
     * go to StrokedShapeDrawing.
     */
    public ShapeAnnotationDrawer(int fillColor, int strokeColor, float fillAlpha, float strokeWidth, PickerItem selectedBorderStyle, ShapeType shape2) {
        super(fillColor, strokeColor, fillAlpha, strokeWidth, selectedBorderStyle);
        this.shape = shape2;
    }

    /**
     * Sorting keeps left ≤ right and top ≤ bottom whatever the argument order. Setting hasRect
     * stops later short drags from resetting the rectangle to its minimum size.
     */
    public void setRect(float left, float top, float right, float bottom) {
        this.rect.set(left, top, right, bottom);
        this.rect.sort();
        this.hasRect = true;
    }
}
