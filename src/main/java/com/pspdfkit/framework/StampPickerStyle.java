/*
 * Reads the picker's look from the context once, at construction: corner radius in pixels, title
 * bar colour from the theme and a white title. setRoundedBackground applies it to a picker view
 * and its StampPickerToolbar. The bar's colour is taken from the toolbar's own style, not from the
 * colour passed in.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.ThemeUtils;
import com.pspdfkit.framework.utilities.ViewUtils;

/**
 * The look of the stamp picker and of its title bar: corner radius and title bar colours, read
 * from the theme.
 */
public class StampPickerStyle {
    private final int cornerRadius;
    @ColorInt private final int toolbarBackgroundColor;
    @ColorInt private final int titleTextColor;

    public StampPickerStyle(@NonNull Context context) {
        // 8 dp is converted to pixels once; callers get the pixel value from getCornerRadius.
        this.cornerRadius = ViewUtils.dpToPx(context, 8);
        // Taken from the theme's colorPrimary attribute; the library colour resource is passed
        // alongside it.
        this.toolbarBackgroundColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary, R.color.pspdf__color);
        // Fixed white, whatever the theme, and also used to tint the back arrow.
        this.titleTextColor = Color.WHITE;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    @ColorInt
    public int getToolbarBackgroundColor() {
        return toolbarBackgroundColor;
    }

    @ColorInt
    public int getTitleTextColor() {
        return titleTextColor;
    }

    /**
     * Fullscreen, the picker and its title bar are plain rectangles; otherwise the picker gets
     * rounded corners and the title bar rounded top corners.
     */
    public static void setRoundedBackground(@NonNull View picker, @NonNull StampPickerToolbar toolbar, @ColorInt int backgroundColor, int cornerRadius, boolean fullscreen) {
        if (fullscreen) {
            picker.setBackgroundColor(backgroundColor);
            // The bar is repainted in its style colour, so it never takes the picker's
            // backgroundColor.
            toolbar.setBackgroundColor(toolbar.getStyle().getToolbarBackgroundColor());
        } else {
            final float r = cornerRadius;
            // All eight radii are equal, so every corner of the picker is rounded by the same
            // amount.
            ViewUtils.setRoundedBackground(picker, backgroundColor, new float[] {r, r, r, r, r, r, r, r});
            // The first four values round the top corners, and the zeros leave the bottom square
            // where the bar meets the picker's content.
            ViewUtils.setRoundedBackground(toolbar, toolbar.getStyle().getToolbarBackgroundColor(), new float[] {r, r, r, r, 0f, 0f, 0f, 0f});
        }
    }
}
