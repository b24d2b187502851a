/*
 * Draws an annotation outline from the inherited point list onto a canvas. onDraw rebuilds a
 * reusable path on every call, either as a cloud-edged polygon through AnnotationPathBuilder or as
 * straight segments that are closed once the shape is finished. It then draws an optional
 * shadowPaint pass and the border, scaling the path when the scale is not 1. Below full alpha the
 * drawing goes into an offscreen layer limited to the clip bounds, and drawPathWithEraser clears
 * the stroke area before painting it.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.ui.inspector.color.PickerItem;

public class PolyPathRenderer extends PointListAnnotationTool {

    /**
     * Paths and the matrix are reused across draws instead of being allocated per frame; mPath
     * holds unscaled geometry and mScaledPath its scaled copy.
     */
    private final Path mPath = new Path();
    private final Path mScaledPath = new Path();
    private final Matrix mScaleMatrix = new Matrix();
    private final Rect mClipRect = new Rect();

    public PolyPathRenderer() {
        // Page and annotation index 0, a 1 by 1 page and the default picker item.
        super(0, 0, 1f, 1f, PickerItem.DEFAULT);
    }

    public PolyPathRenderer(final int pageIndex, final int annotationIndex, final float pageWidth,
            final float pageHeight, final PickerItem colorPickerItem) {
        super(pageIndex, annotationIndex, pageWidth, pageHeight, colorPickerItem);
    }

    @Override
    protected void onDraw(final Canvas canvas, final Paint normalPaint, final Paint shadowPaint,
            final float scale) {
        // Fewer than two points form no segment, so nothing is drawn and no canvas state is saved.
        if (points.size() < 2) {
            return;
        }

        if (hasCloudyEffect()) {
            AnnotationPathBuilder
                    .createPolygonPath(points, scaledCloudIntensity, mPath, isFinished());
            mPath.setFillType(Path.FillType.WINDING);
        } else {
            mPath.reset();
            mPath.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 0; i < points.size(); i++) {
                mPath.lineTo(points.get(i).x, points.get(i).y);
            }

            // Only a finished shape gets a closing segment back to the first point; an unfinished
            // one stays open.
            if (isFinished()) {
                mPath.close();
            }
            // Straight paths use even-odd fill, so areas where the outline crosses itself
            // alternate between filled and empty; the cloudy path uses winding fill instead.
            mPath.setFillType(Path.FillType.EVEN_ODD);
        }

        final int saveCount = canvas.save();
        // A layer is needed only when translucent, so that the clear-then-draw in
        // drawPathWithEraser erases within the layer rather than the content already on the
        // canvas.
        if (getAlpha() < 1.0f) {
            // Instead of creating a whole screen size layer, restrict it to the clipping bounds.
            if (canvas.getClipBounds(mClipRect)) {
                CommonUtils.saveLayerCompat(canvas, mClipRect.left,
                        mClipRect.top, mClipRect.right, mClipRect.bottom,
                        null);
            } else {
                CommonUtils.saveLayerCompat(canvas, 0, 0,
                        canvas.getWidth(), canvas.getHeight(),
                        null);
            }
        }

        // The shadowPaint pass needs at least three points, since two points enclose no area.
        if (shadowPaint != null && points.size() > 2) {
            // With a scale of 2, the matrix maps a point at (10, 5) to (20, 10); mPath itself
            // stays unscaled for the next draw.
            if (scale != 1.0f) {
                mScaleMatrix.setScale(scale, scale);
                CommonUtils
                        .transformPath(mPath, mScaledPath, mScaleMatrix);
                canvas.drawPath(mScaledPath, shadowPaint);
            } else {
                canvas.drawPath(mPath, shadowPaint);
            }
        }

        if (hasVisibleBorder()) {
            if (scale != 1.0f) {
                mScaleMatrix.setScale(scale, scale);
                CommonUtils
                        .transformPath(mPath, mScaledPath, mScaleMatrix);
                drawPathWithEraser(canvas, mScaledPath, normalPaint, shadowPaint);
            } else {
                drawPathWithEraser(canvas, mPath, normalPaint, shadowPaint);
            }
        }
        // Undoes the save and any layer pushed above, compositing the layer onto the canvas with
        // its contents.
        canvas.restoreToCount(saveCount);
    }

    private void drawPathWithEraser(final Canvas canvas, final Path path, final Paint normalPaint,
            final Paint shadowPaint) {
        // With a filled area and transparency, clear the area under the stroke first so the two don't blend.
        if (shadowPaint != null && points.size() > 2 && getAlpha() < 1.0f) {
            // CLEAR erases the pixels under the path inside the layer opened in onDraw; the
            // Xfermode is reset to null right after because the same Paint is used for the real
            // stroke and by the caller.
            normalPaint.setXfermode(
                    new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, normalPaint);
            normalPaint.setXfermode(null);
        }
        canvas.drawPath(path, normalPaint);
    }
}
