/*
 * Base for renderable items that draw a stroke with a color, width and alpha. Both draw entry
 * points return early when isVisible is false, then run applyPaintStyle, onTransform and onDraw in
 * that order, so subclasses always draw with a paint that is already styled. drawOverlay styles
 * the paint at scale 1 and passes the real scale on to onDraw. drawLayer does the reverse: it
 * divides the stroke width by the scale and passes 1 to onDraw. The render state starts as
 * IN_PROGRESS and changes only through setState.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.pspdfkit.framework.utilities.TransformUtils;

public abstract class AbstractStrokeRenderer implements RenderableItem {
    /**
     * Line properties.
     */
    private int color;
    private float strokeWidth;
    private float alpha;

    /**
     * Every new item starts in progress; only setState moves it on.
     */
    private RenderableItem.RenderState state = RenderableItem.RenderState.IN_PROGRESS;

    AbstractStrokeRenderer(int color, float strokeWidth, float alpha) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.alpha = alpha;
    }

    //region Interface Implementation

    @Override
    public RenderableItem.RenderState getState() {
        return state;
    }

    @Override
    public final void drawOverlay(final Canvas canvas, final Paint fillPaint, final Paint outlinePaint, final Matrix matrix, final float scale) {
        if (!isVisible()) {
            return;
        }
        // Make sure the paint is set up with color etc.
        applyPaintStyle(fillPaint, outlinePaint, matrix, 1.f);
        // Then prepare the canvas and draw.
        onTransform(matrix, scale);
        onDraw(canvas, fillPaint, outlinePaint, scale);
    }

    public int getColor() {
        return color;
    }

    /**
     * Each call returns a new anti-aliased, dithered paint, so callers never share one instance.
     */
    public static Paint createFillPaint() {
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        return fillPaint;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setState(final RenderableItem.RenderState state) {
        this.state = state;
    }

    /**
     * Same as createFillPaint but in stroke style, for outlines.
     */
    public static Paint createStrokePaint() {
        Paint outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        return outlinePaint;
    }

    @Override
    public final void drawLayer(final Canvas canvas, final Paint fillPaint, final Paint backgroundPaint, final Matrix matrix, final float scale) {
        if (!isVisible()) {
            return;
        }
        // Set up the paint so strokes are drawn with the width for this scale.
        applyPaintStyle(fillPaint, backgroundPaint, matrix, scale);
        // Then prepare the canvas and draw.
        onTransform(matrix, scale);
        // The scale is already folded into the stroke width by applyPaintStyle, so onDraw gets 1
        // here.
        onDraw(canvas, fillPaint, backgroundPaint, 1.f);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getAlpha() {
        return alpha;
    }

    //endregion

    //region Template Methods

    protected void applyPaintStyle(Paint paint, Paint backgroundPaint, Matrix matrix, final float scale) {
        paint.setColor(color);
        // Alpha is taken as a fraction from 0 to 1 and turned into a paint alpha from 0 to 255,
        // e.g. 0.5 becomes round(127.5) = 128.
        paint.setAlpha(Math.round(alpha * 255f));
        // The width is the length TransformUtils.transformLength gives for the matrix, divided by
        // the scale; e.g. a length of 6 at scale 2 sets a width of 3.
        paint.setStrokeWidth(TransformUtils.transformLength(strokeWidth, matrix) / scale);
    }

    protected void onTransform(Matrix matrix, final float scale) {
        // Do nothing by default.
    }

    /**
     * Subclasses draw the shape here with the paints already styled; the meaning of scale depends
     * on which entry point called it.
     */
    protected abstract void onDraw(Canvas canvas, Paint paint, Paint backgroundPaint, float scale);

    /**
     * Subclasses override this to skip both the styling and the drawing entirely.
     */
    protected boolean isVisible() {
        return true;
    }

    //endregion

    //region Setters

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    //endregion
}
