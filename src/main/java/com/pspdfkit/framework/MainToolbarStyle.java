package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;

import com.pspdfkit.AttrIds;
import com.pspdfkit.ColorIds;
import com.pspdfkit.StyleIds;
import com.pspdfkit.Styleable;

import kotlin.u.d.j;

public final class MainToolbarStyle {

    private final Context context;

    private final int backgroundColor;
    private final int popupThemeResId;
    private final int textColor;

    public MainToolbarStyle(Context context) {
        j.f(context, "context");
        this.context = context;

        // The TypedArray must be recycled after use, so every value is read before the recycle
        // call below.
        TypedArray attributes = ToolbarThemeUtils.obtainToolbarAttributes(context);

        // Uses the toolbar attribute when it is set, otherwise colorPrimary, and finally the
        // library colour.
        this.backgroundColor = ThemeUtils.getColorWithFallback(attributes, this.context,
                Styleable.pspdf__MainToolbar_pspdf__backgroundColor,
                AttrIds.colorPrimary,
                ColorIds.pspdf__color);
        this.textColor = ThemeUtils.getColorWithFallback(attributes, this.context,
                Styleable.pspdf__MainToolbar_pspdf__textColor,
                ColorIds.pspdf__color_white);
        // Uses the light AppCompat overlay when no popup theme is configured.
        popupThemeResId = attributes.getResourceId(Styleable.pspdf__MainToolbar_pspdf__toolbarPopupTheme,
                StyleIds.ThemeOverlay_AppCompat_Light);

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
