/*
 * Builds a FIXED-type item from resource ids. It resolves the icon through ActionMenu.loadDrawable
 * and the label through LocalizationUtils with the given context, then passes both to the base
 * constructor.
 */
package com.pspdfkit.ui.actionmenu;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.utilities.LocalizationUtils;

/**
 * An action menu item of the {@link ActionMenuItem.ItemType#FIXED} type.
 */
public class FixedActionMenuItem extends ActionMenuItem {

    public FixedActionMenuItem(@NonNull Context context,int id, int iconResId, int labelResId) {
        super(id, ActionMenuItem.ItemType.FIXED,
                ActionMenu.loadDrawable(context, iconResId), LocalizationUtils.getString(context, labelResId));
    }
}
