/*
 * Draws a numeric badge in the top right of its bounds and places it, together with an icon,
 * inside a layered menu drawable. createBadgedIcon is the only way to build one: it sets the
 * count, which decides visibility, and then installs the badge and the icon into their layers.
 * draw paints a white ring, a red disc and the centred count, or "99+" for counts of three or more
 * characters.
 */
package com.calrizo.calrizo.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import co.infinum.stgallen.R;

import java.util.Objects;

public class BadgeDrawable extends Drawable {

    /**
     * False only when the count is "0", in which case draw paints nothing.
     */
    private boolean visible;

    private String count = "";

    private Paint backgroundPaint;

    private Paint textPaint;

    private Paint borderPaint;

    private Rect textBounds = new Rect();

    private BadgeDrawable(Context context) {
        float textSize = context.getResources().getDimension(R.dimen.small_text_size);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Drawable createBadgedIcon(Context context, int iconResourceId, int count) {
        LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.ic_menu_sync_badge);
        Drawable icon = ContextCompat.getDrawable(context, iconResourceId);

        BadgeDrawable badge = new BadgeDrawable(context);
        badge.setCount(String.valueOf(count));

        // mutate gives this drawable its own state, so replacing layers does not alter other
        // drawables loaded from the same resource; requireNonNull throws if the resource did not
        // load.
        Objects.requireNonNull(drawable).mutate();
        drawable.setDrawableByLayerId(R.id.ic_badge, badge);
        drawable.setDrawableByLayerId(R.id.ic_main_sync_icon, icon);

        return drawable;
    }

    private void setCount(String count) {
        this.count = count;
        this.visible = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Uses a quarter of the larger side. For example, 96 by 96 bounds give radius 24, centerX
        // 96 - 24 - 1 + 5 = 76 and centerY 24 - 5 = 19. Positions are computed from width and
        // height only, measured from the canvas origin.
        float radius = (float) Math.max(width, height) / 2 / 2;

        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;

        // The white circle is drawn first and the red one over it, leaving a 2 pixel ring; with
        // radius 24 the two circles are 31 and 29, or 32 and 30 for longer counts.
        if(count.length() <= 2) { // we draw circle
            double radius2 = Double.valueOf(radius) ;
            canvas.drawCircle(centerX, centerY, (int) (radius2 + 7.5), borderPaint);
            canvas.drawCircle(centerX, centerY, (int) (radius2 + 5.5), backgroundPaint);
        } else {
            double radius2 = Double.valueOf(radius) ;
            canvas.drawCircle(centerX, centerY, (int) (radius2 + 8.5), borderPaint);
            canvas.drawCircle(centerX, centerY, (int) (radius2 + 6.5), backgroundPaint);

        }

        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Adding half the measured text height to the centre places the baseline so the glyphs sit
        // vertically centred in the circle.
        float textY = centerY + (textHeight / 2f);

        // Any count longer than two characters, such as 100, is shown as "99+".
        if (count.length() > 2) {
            canvas.drawText("99+", centerX, textY, textPaint);
        } else {
            canvas.drawText(count, centerX, textY, textPaint);
        }
    }

    /**
     * Alpha and colour filters are ignored, so the paints keep their fixed colours.
     */
    @Override public void setAlpha(int alpha) {  }

    @Override public void setColorFilter(ColorFilter colorFilter) {   }

    @Override public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
