/*
 * Draws one swatch for a color picker item: a sample line in the given color, using the item's
 * line ends, border and cloud settings, or a crossed-out circle when the item has no border style.
 * onBoundsChange lays out the line's end points and a rounded rectangle path, and onStateChange
 * tracks the selected state. When selected, draw fills that rectangle with the color and strokes
 * in a theme contrast color so the stroke stays visible on the fill. The line helper and stroke
 * paint are shared state that draw recolors on every pass.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.inspector.color.PickerItem;

public class SelectableColorDrawable extends Drawable {

    private static final Matrix IDENTITY_MATRIX = new Matrix();

    private final Context context;
    private final Paint fillPaint;
    private final Path path;
    private final int color;
    private final int inset;
    private final int borderWidth;
    private boolean selected;
    /**
     * Keeps stroke width, line ends, properties and end points from the constructor and
     * onBoundsChange; draw only changes its color.
     */
    private final LineShapeConfig drawHelper;
    /**
     * Used by both drawing branches; its color is set again on each draw to match the selection
     * state.
     */
    private Paint strokePaint;
    private final float strokeWidth;

    private final PickerItem property;
    private final LineEndType startColor;
    private final LineEndType endColor;

    public SelectableColorDrawable(final Context context, final int color, float strokeWidth,
                                   final PickerItem property, final LineEndType startColor, final LineEndType endColor) {
        super();
        this.context = context;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.property = property;
        this.startColor = startColor;
        this.endColor = endColor;

        strokePaint = AbstractStrokeRenderer.createStrokePaint();
        drawHelper = new LineShapeConfig();
        drawHelper.setColor(color);
        drawHelper.setStrokeWidth(strokeWidth);
        drawHelper.setLineEnds(new androidx.core.util.Pair<>(startColor, endColor));
        drawHelper.setProperties(property);
        // The cloud intensity is 1 dp converted to pixels for the current display density.
        drawHelper.setCloudIntensity(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));

        path = new Path();
        inset = ViewUtils.dpToPx(context, 8);
        borderWidth = ViewUtils.dpToPx(context, 2);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(final Canvas canvas) {
        // The fill uses the swatch color itself, so a stroke in that same color would vanish
        // against it; the contrast color keeps it visible.
        if (selected) {
            final int contrastColor = CommonUtils.getThemeContrastColor(context, color);
            drawHelper.setColor(contrastColor);
            strokePaint.setColor(contrastColor);
            canvas.drawPath(path, fillPaint);
        } else {
            strokePaint.setColor(color);
            drawHelper.setColor(color);
        }

        // The branch depends only on the picker item, so the doubled stroke width set here is the
        // same for every draw of this drawable.
        if (property.getBorderStyle() == BorderStyle.NONE) {
            // Without a border style, draw a crossed-out circle.
            strokePaint.setStrokeWidth(strokeWidth * 2);
            final float cx = getBounds().width() / 2;
            final float cy = getBounds().height() / 2;
            // Example: at density 2 the border width is 4 px, so for 100 px wide bounds cx is 50
            // and the radius is 50 - 32 = 18 px.
            final float radius = (getBounds().width() / 2 - borderWidth * 8);
            canvas.drawCircle(cx, cy, radius, strokePaint);

            // sin(pi/4) equals cos(pi/4), about 0.7071, so the offset puts both ends of the slash
            // on the circle at 45 degrees; with radius 18 the offset is about 12.73.
            final double cos45 = Math.sin(Math.PI / 4.0);
            final float offset = (float) (radius * cos45);
            canvas.drawLine(cx - offset, cy - offset, cx + offset, cy + offset, strokePaint);
        } else {
            // The identity matrix is used because the end points were already set in the
            // drawable's own pixel coordinates.
            drawHelper.drawLayer(canvas, strokePaint, null, IDENTITY_MATRIX, 1.0f);
        }
    }

    @Override
    public void setAlpha(final int alpha) {
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Translucent because only the line, circle or selection fill is painted and the rest of
        // the bounds stays clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public Drawable mutate() {
        // Returns a new copy instead of mutating this instance.
        return new SelectableColorDrawable(context, color, strokeWidth, property, startColor, endColor);
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        // Empty bounds are skipped, so the end points and path from the last non-empty bounds are
        // kept.
        if (bounds.width() > 0 && bounds.height() > 0) {
            final float midpoint = bounds.height() / 2.0f;
            float y = midpoint;

            if (property.getBorderEffect() == BorderEffect.CLOUDY) {
                // A cloudy border moves the line down by 4.25 cloud intensities; at density 2 the
                // intensity is 2 px, which gives an 8.5 px shift.
                y += drawHelper.getCloudIntensity() * 4.25f;
            }

            // The line runs across the full width minus an 8 dp inset at each end.
            drawHelper.setPoints(new PointF(inset, y), new PointF(bounds.width() - inset, y));
            path.reset();
            // The selection outline sits inside the bounds by the 2 dp border width on every side,
            // with 4 px corner radii.
            final RectF pathRect = new RectF(borderWidth, borderWidth, bounds.width() - borderWidth, bounds.height() - borderWidth);
            path.addRoundRect(pathRect, 4.0f, 4.0f, Path.Direction.CW);
            path.setFillType(Path.FillType.EVEN_ODD);
            invalidateSelf();
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Returns true only when the selected flag actually flips, which tells the caller whether the
     * drawable needs to redraw.
     */
    @Override
    protected boolean onStateChange(final int[] state) {
        boolean selected = false;
        for (int s : state) {
            if (s == android.R.attr.state_selected) {
                selected = true;
                break;
            }
        }
        final boolean hasChanged = selected != this.selected;
        this.selected = selected;

        return hasChanged;
    }
}
