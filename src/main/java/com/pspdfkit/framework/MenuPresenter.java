/*
 * Menu items come from two collaborators: the item source supplies every id with its title, icon
 * and enabled state, and the id provider picks which of those ids go into the menu. populateMenu
 * rebuilds the menu from scratch, while updateMenu only refreshes icons, enabled state and the
 * visibility flag set by showMenu and hideMenu.
 */
package com.pspdfkit.framework;

import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

/**
 * Fills a menu with the items of an item source and keeps their icons, enabled state and
 * visibility up to date.
 */
public class MenuPresenter {

    /**
     * Declares no methods; every method here casts the source to DefaultMenuItemSource, so a
     * source of any other type fails with a ClassCastException.
     */
    public interface MenuItemSource {
    }

    public interface MenuItemIdProvider {

        /**
         * @param menuIds ids of all available menu items.
         * @return The list of the ids that should be added to the menu.
         */
        List<Integer> onGenerateMenuItemIds(List<Integer> menuIds);
    }


    private final MenuItemIdProvider idProvider;

    private final MenuItemSource itemSource;

    /**
     * Changed only by showMenu and hideMenu and applied only in updateMenu, so a change shows
     * after the next updateMenu call.
     */
    private boolean menuVisible = true;

    public MenuPresenter(MenuItemSource itemSource, MenuItemIdProvider idProvider) {
        this.itemSource = itemSource;
        this.idProvider = idProvider;
    }

    public boolean populateMenu(Menu menu) {
        // Clearing first keeps a repeated call from adding the same ids twice.
        menu.clear();

        for (Integer id : idProvider.onGenerateMenuItemIds(((DefaultMenuItemSource) this.itemSource).getMenuItemIds())) {
            if (id == null) {
                continue;
            }
            // Added with an empty title; the loop below sets the real title and icon.
            menu.add(0, id, 0, "");
        }

        // Walks every source id, but findItem returns null for ids the provider left out, so only
        // added items are styled.
        for (Integer menuItemId : ((DefaultMenuItemSource) this.itemSource).getMenuItemIds()) {
            MenuItem menuItem = menu.findItem(menuItemId);
            if (menuItem != null) {
                menuItem.setTitle(((DefaultMenuItemSource) itemSource).getTitle(menuItemId));
                menuItem.setIcon(((DefaultMenuItemSource) itemSource).getIcon(menuItemId));
                menuItem.setEnabled(((DefaultMenuItemSource) itemSource).isEnabled(menuItemId));
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        return true;
    }

    public boolean updateMenu(Menu menu) {
        for (Integer menuItemId : ((DefaultMenuItemSource) this.itemSource).getMenuItemIds()) {
            MenuItem menuItem = menu.findItem(menuItemId);
            if (menuItem != null) {
                menuItem.setIcon(((DefaultMenuItemSource) itemSource).getIcon(menuItemId));
                menuItem.setEnabled(((DefaultMenuItemSource) itemSource).isEnabled(menuItemId));
            }
        }

        // Applies the flag to every item in the menu, not just those from the source.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            menuItem.setVisible(this.menuVisible);
        }
        return true;
    }

    public void showMenu() {
        this.menuVisible = true;
    }

    public void hideMenu() {
        this.menuVisible = false;
    }
}
