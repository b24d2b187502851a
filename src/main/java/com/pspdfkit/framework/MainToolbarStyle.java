/*
 * Resolves the main toolbar's background color, text color and popup theme once, at construction,
 * from the styled attributes obtained for the context, and exposes them through getters.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.content.Context;
import android.content.res.TypedArray;


import kotlin.jvm.internal.Intrinsics;

public final class MainToolbarStyle {

    private final Context context;

    private final int backgroundColor;
    private final int popupThemeResId;
    private final int textColor;

    public MainToolbarStyle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;

        TypedArray attributes = MainToolbarStyles.obtainToolbarAttributes(context);

        // The styled background color is used only if the attribute is present; otherwise it is
        // resolved from the theme's colorPrimary, with pspdf__color also passed.
        this.backgroundColor = attributes.hasValue(R.styleable.pspdf__MainToolbar_pspdf__backgroundColor)
                ? attributes.getColor(R.styleable.pspdf__MainToolbar_pspdf__backgroundColor, 0)
                : com.pspdfkit.framework.utilities.ThemeUtils.resolveColor(this.context, R.attr.colorPrimary, R.color.pspdf__color);
        this.textColor = FrameworkUtilsKt.getColorWithFallback(attributes, this.context,
                R.styleable.pspdf__MainToolbar_pspdf__textColor,
                R.color.pspdf__color_white);
        // When the style sets no popup theme, the AppCompat light overlay is used.
        popupThemeResId = attributes.getResourceId(R.styleable.pspdf__MainToolbar_pspdf__toolbarPopupTheme,
                R.style.ThemeOverlay_AppCompat_Light);

        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be used again.
        attributes.recycle();
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getPopupTheme() {
        return popupThemeResId;
    }

    public final int getTextColor() {
        return textColor;
    }
}
