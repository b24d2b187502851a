/*
 * Draws the drawer arrow icon and, when enabled, a red dot over a slightly larger border circle
 * near its top-right corner. setBadgeValue turns the dot on or off and requests a redraw, and draw
 * always paints the arrow first.
 */
package com.calrizo.calrizo.ui.common.views.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class BadgeDrawable extends DrawerArrowDrawable {

    /**
     * Starts false, so no dot is drawn until setBadgeValue receives a value other than "0".
     */
    private boolean visible;
    private Paint dotPaint;
    private Paint borderPaint;

    public BadgeDrawable(Context context) {
        super(context);

        visible = false;

        dotPaint = new Paint();
        dotPaint.setColor(Color.RED);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#EEEEEE"));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!visible) {
            return;
        }

        Rect bounds = getBounds();

        float width = bounds.right - bounds.left;

        // Position the badge in the top-right corner of the icon.
        float radius = width * .15f;
        // For bounds 100 px wide, radius is 15, centerX is 84 and centerY is 10; these use only
        // the width, not bounds.left or bounds.top.
        float centerX = width - radius - 1;
        float centerY = radius - 5;

        // Shifts both circles 10 px right, to x 94 in the example above. The border (radius + 7)
        // is drawn before the dot (radius + 5), so only a 2 px ring of it stays visible.
        float mOffsetx = 10;

        //Draw border
        canvas.drawCircle(centerX + mOffsetx, centerY, radius + 7, borderPaint);

        //Draw badge
        canvas.drawCircle(centerX + mOffsetx, centerY, radius + 5, dotPaint);
    }

    public void setBadgeValue(String badgeValue) {
        // Only the text "0", compared ignoring case, hides the dot, so "00" still shows it; a null
        // value throws NullPointerException.
        visible = !badgeValue.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
