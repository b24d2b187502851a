/*
 * Reads the four colors of the contextual toolbar once, in the constructor, from the theme of the
 * given Context and exposes them through getters. The values are fixed after construction, so a
 * theme change needs a new instance.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.pspdfkit.R;

public final class ContextualToolbarColors {

    private final Context context;

    /**
     * Background of the toolbar
     */
    private final int backgroundColor;

    /**
     * Tint color of icons
     */
    private final int iconsColor;

    /**
     * Tint color of activated icons
     */
    private int iconsColorActivated;

    /**
     * Background color of submenus
     */
    private final int submenuBackgroundColor;

    public ContextualToolbarColors(Context context) {
        this.context = context;

        // Get styleable attributes.
        Resources.Theme theme = context.getTheme();
        // The attributes are resolved through the contextualToolbarStyle theme attribute with the
        // library's default contextual toolbar style behind it; a Context without a theme yields
        // no array and takes the else branch.
        TypedArray typedArray = theme == null ? null : theme.obtainStyledAttributes(null, R.styleable.pspdf__ContextualToolbar, R.attr.pspdf__contextualToolbarStyle, R.style.PSPDFKit_ContextualToolbar);

        if (typedArray != null) {
            // Both background colors pass a theme attribute and a color resource to the helper as
            // fallbacks for when the styled attribute is not set.
            backgroundColor = FrameworkUtilsKt.resolveColor(typedArray, context,
                    R.styleable.pspdf__ContextualToolbar_pspdf__backgroundColor,
                    R.attr.colorPrimaryDark,
                    R.color.pspdf__color_dark);
            submenuBackgroundColor = FrameworkUtilsKt.resolveColor(typedArray, context,
                    R.styleable.pspdf__ContextualToolbar_pspdf__submenuBackgroundColor,
                    R.attr.colorPrimary,
                    R.color.pspdf__color);
            // The two icon colors get only a color resource as fallback, no theme attribute.
            iconsColor = FrameworkUtilsKt.getColorWithFallback(typedArray, context,
                    R.styleable.pspdf__ContextualToolbar_pspdf__iconsColor,
                    R.color.pspdf__color_white);
            iconsColorActivated = FrameworkUtilsKt.getColorWithFallback(typedArray, context,
                    R.styleable.pspdf__ContextualToolbar_pspdf__iconsColorActivated,
                    R.color.pspdf__color_white);

            // The TypedArray is recycled right after the last read, as it must not be read once
            // recycled.
            typedArray.recycle();
        } else {
            backgroundColor = R.color.pspdf__color_dark;
            submenuBackgroundColor = R.color.pspdf__color;
            // The chained assignment gives both icon fields the same value in this branch.
            iconsColor = iconsColorActivated = R.color.pspdf__color_white;
        }
    }

    /**
     * Gets the background color of contextual toolbar.
     */
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Gets the icons color of contextual toolbar.
     */
    public final int getIconsColor() {
        return iconsColor;
    }

    /**
     * Gets the selected icons color of contextual toolbar.
     */
    public final int getIconsColorActivated() {
        return iconsColorActivated;
    }

    /**
     * Gets the submenu background color of contextual toolbar.
     */
    public final int getSubmenuBackgroundColor() {
        return submenuBackgroundColor;
    }
}
