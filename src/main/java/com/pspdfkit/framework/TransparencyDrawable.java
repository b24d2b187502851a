/*
 * Draws a checkerboard of 8 dp squares clipped to a rounded rectangle, then optionally strokes
 * that rectangle's outline. The clip path is rebuilt only in onBoundsChange, so draw relies on
 * that having run for the current bounds. One paint is reused, switched between fill and stroke
 * inside each draw.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.utilities.ViewUtils;

/**
 * The checkerboard drawn behind colours that are not fully opaque, so their transparency shows.
 */
public class TransparencyDrawable extends Drawable {
    private static final int LIGHT_SQUARE_COLOR = 0xFFFFFFFF;
    private static final int DARK_SQUARE_COLOR = 0xFFCCCCCC;

    private final int squareSize;
    private final float cornerRadius;
    private final float borderWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    /**
     * @param cornerRadiusDp Radius of the rounded corners in dp, 0 for square corners.
     * @param borderWidthDp Width of the border drawn around the checkerboard in dp, 0 for none.
     */
    public TransparencyDrawable(@NonNull Context context, int cornerRadiusDp, int borderWidthDp) {
        // The square size is fixed and converted to pixels once; only the corner radius and the
        // border width come from the caller.
        this.squareSize = ViewUtils.dpToPx(context, 8);
        this.cornerRadius = ViewUtils.dpToPx(context, cornerRadiusDp);
        this.borderWidth = ViewUtils.dpToPx(context, borderWidthDp);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        clipPath.reset();
        // The path covers the full bounds, and with a zero radius it is a plain rectangle.
        clipPath.addRoundRect(new RectF(bounds), cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        canvas.save();
        // Saving before clipping lets restore lift the clip, so the border drawn afterwards is not
        // cut by it.
        canvas.clipPath(clipPath);
        paint.setStyle(Paint.Style.FILL);
        for (int top = bounds.top, row = 0; top < bounds.bottom; top += squareSize, row++) {
            for (int left = bounds.left, column = 0; left < bounds.right; left += squareSize, column++) {
                // The parity of row plus column alternates the colours: square (0,0) is light,
                // (0,1) and (1,0) are dark, and (1,1) is light again.
                paint.setColor((row + column) % 2 == 0 ? LIGHT_SQUARE_COLOR : DARK_SQUARE_COLOR);
                // The last column and row are cut at the bounds; for example, 100 px wide bounds
                // with 24 px squares give four full columns and a 4 px strip.
                canvas.drawRect(left, top, Math.min(left + squareSize, bounds.right), Math.min(top + squareSize, bounds.bottom), paint);
            }
        }
        canvas.restore();
        // The stroke is centred on the path, so half of its width falls outside the bounds.
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(DARK_SQUARE_COLOR);
            canvas.drawPath(clipPath, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
