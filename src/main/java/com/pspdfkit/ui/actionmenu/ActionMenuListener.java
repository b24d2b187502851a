package com.pspdfkit.ui.actionmenu;

import androidx.annotation.NonNull;

/**
 * Callbacks for an ActionMenu's lifecycle and item presses; the boolean results are interpreted by
 * the menu.
 */
public interface ActionMenuListener {

    /**
     * Called before an {@link ActionMenu} is displayed.
     *
     * @param actionMenu The {@link ActionMenu} instance that is about to be displayed.
     */
    boolean onPrepareActionMenu(@NonNull ActionMenu actionMenu);

    /**
     * Called when an {@link ActionMenu} is removed from the screen.
     *
     * @param actionMenu The {@link ActionMenu} instance that is removed from view.
     */
    void onRemoveActionMenu(@NonNull ActionMenu actionMenu);

    /**
     * Called when an {@link ActionMenu} is displayed.
     *
     * @param actionMenu The {@link ActionMenu} instance that has been displayed.
     */
    void onDisplayActionMenu(@NonNull ActionMenu actionMenu);

    /**
     * Called when a menu item is pressed in an {@link ActionMenu}.
     *
     * @param actionMenu The {@link ActionMenu} instance whose item has been pressed.
     * @param actionMenuItem The action menu item pressed.
     */
    boolean onActionMenuItemClicked(@NonNull ActionMenu actionMenu, @NonNull ActionMenuItem actionMenuItem);

    /**
     * Called when a menu item is long pressed in an {@link ActionMenu}.
     *
     * @param actionMenu The {@link ActionMenu} instance whose item has been pressed.
     * @param actionMenuItem The action menu item pressed.
     */
    boolean onActionMenuItemLongClicked(@NonNull ActionMenu actionMenu, @NonNull ActionMenuItem actionMenuItem);
}
