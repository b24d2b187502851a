/*
 * Extends the menu presenter's item source with lookups by item id. A presenter first asks for the
 * ordered ids, then queries each id for its title, icon and enabled state.
 */
package com.pspdfkit.framework;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The items the viewer's menu can show, with each item's title, icon and whether it can be used
 * now, looked up by the item's id.
 */
public interface DefaultMenuItemSource extends MenuPresenter.MenuItemSource {

    /** The ids of all items, in menu order. */
    @NonNull
    List<Integer> getMenuItemIds();

    /**
     * May be null for an id that has no title.
     */
    @Nullable
    String getTitle(int menuItemId);

    @Nullable
    Drawable getIcon(int menuItemId);

    /**
     * Tells whether the item can be used now; the presenter asks per id.
     */
    boolean isEnabled(int menuItemId);
}
