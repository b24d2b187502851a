/*
 * Pairs a STANDARD action menu item with the ShareTarget it represents. Every instance gets the id
 * -1, so share items cannot be told apart by id, and callers read getShareTarget instead.
 */
package com.pspdfkit.ui.actionmenu;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.document.sharing.ShareTarget;
import com.pspdfkit.framework.utilities.Preconditions;

public class ShareActionMenuItem extends ActionMenuItem {

    @NonNull private final ShareTarget shareTarget;

    public ShareActionMenuItem(@NonNull ShareTarget shareTarget, @NonNull Drawable icon, @NonNull String label) {
        super(-1, ItemType.STANDARD, icon, label);
        Preconditions.checkNotNull(shareTarget, "shareTarget");

        this.shareTarget = shareTarget;
    }

    @NonNull
    public ShareTarget getShareTarget() {
        return shareTarget;
    }
}
