/*
 * Lets an action menu view get its context from its owner and read its colours from the theme.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;

/**
 * Owner of an {@link ActionMenuView}: it gives the view its context; the menu's colours come from
 * the theme's action menu style.
 */
public interface ActionMenuController {

    @NonNull
    Context getContext();

    /** The pspdf__ActionMenu attributes of the theme's action menu style; the caller recycles them. */
    @NonNull
    static TypedArray getThemeAttributes(@NonNull Context context) {
        // A null attribute set means only theme values are read: the theme's
        // pspdf__actionMenuStyle attribute first, then the PSPDFKit_ActionMenu style when the
        // theme sets none.
        return context.getTheme().obtainStyledAttributes(null, com.pspdfkit.R.styleable.pspdf__ActionMenu,
                com.pspdfkit.R.attr.pspdf__actionMenuStyle, com.pspdfkit.R.style.PSPDFKit_ActionMenu);
    }
}
