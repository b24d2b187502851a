/*
 * Builds the round swatch icon for a colour picker item. It is an oval GradientDrawable filled
 * with the picked colour and stroked with the outline colour. The stroke width and the intrinsic
 * size are given in dp and converted to pixels for the context's screen. Both public methods
 * return the same kind of icon and build a new drawable on every call.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.framework.utilities.ViewUtils;

/**
 * The icons of the toolbars' color picker items: a circle filled with the current color and
 * outlined in the toolbar's icon color.
 */
public final class AnnotationColorIcons {

    private static final int ICON_SIZE_DP = 24;
    private static final int OUTLINE_WIDTH_DP = 2;

    private AnnotationColorIcons() {
    }

    /** The icon of the creation toolbar's picker item, showing the given color. */
    @NonNull
    public static Drawable createColorPickerIcon(@NonNull Context context, @ColorInt int outlineColor, @ColorInt int color) {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(color);
        icon.setStroke(ViewUtils.dpToPx(context, OUTLINE_WIDTH_DP), outlineColor);
        int size = ViewUtils.dpToPx(context, ICON_SIZE_DP);
        // Equal width and height make the oval a circle. They are the intrinsic size the drawable
        // reports when it has no bounds of its own.
        icon.setSize(size, size);
        return icon;
    }

    /** The icon of the editing toolbar's picker item, showing the given color. */
    @NonNull
    public static Drawable getColorIcon(@NonNull Context context, @ColorInt int outlineColor, @ColorInt int color) {
        // Delegates to the creation icon, so both toolbars always show identical swatches.
        return createColorPickerIcon(context, outlineColor, color);
    }
}
