package com.pspdfkit.ui.toolbar.overflow;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.List;

/**
 * Interface for transforming provided toolbar items accordingly to the available space for them.
 */
public interface MenuItemFitter {

    /**
     * Returns the items to show for the given slot count, which may be a new list or the given
     * one.
     */
    @NonNull
    List<ContextualToolbarMenuItem> fitItems(@NonNull List<ContextualToolbarMenuItem> menuItems, int availableSlots);

}
