/*
 * Resolves main toolbar styling from the context theme, reading the pspdf__mainToolbarStyle
 * attribute with the PSPDFKit_MainToolbar style as fallback. obtainToolbarAttributes hands the
 * TypedArray to the caller, who must recycle it; getToolbarThemeResId reads one value and recycles
 * the array itself.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.content.Context;
import android.content.res.TypedArray;


public final class MainToolbarStyles {
    public static final TypedArray obtainToolbarAttributes(Context context) {
        return obtainThemedAttributes(context);
    }

    private static final TypedArray obtainThemedAttributes(Context context) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__MainToolbar, R.attr.pspdf__mainToolbarStyle, R.style.PSPDFKit_MainToolbar);
        return obtainStyledAttributes;
    }

    public static final int getToolbarThemeResId(Context context) {
        TypedArray obtainThemedAttributes = obtainThemedAttributes(context);
        // Falls back to the dark AppCompat action bar overlay when the theme sets no toolbar
        // theme.
        int resourceId = obtainThemedAttributes.getResourceId(R.styleable.pspdf__MainToolbar_pspdf__toolbarTheme, R.style.ThemeOverlay_AppCompat_Dark_ActionBar);
        obtainThemedAttributes.recycle();
        return resourceId;
    }
}
