/*
 * Rearranges toolbar menu items into the layout a subclass returns for the available slot count,
 * then passes the result to the inherited fitting logic. fitItems asks getMenuGroups for the
 * groups and resolves each id with findMenuItem against the incoming items and their direct sub
 * items. It then builds one output item for each group that resolves to at least one item.
 */
package com.pspdfkit.ui.toolbar.grouping;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.overflow.DefaultMenuItemFitter;

import java.util.ArrayList;
import java.util.List;

public abstract class MenuGrouper extends DefaultMenuItemFitter {
    public abstract List<MenuGroup> getMenuGroups(int maxItems, int totalItems);

    public MenuGrouper(Context context) {
        super(context);
    }

    /**
     * Searches the top-level items and one level of their sub items in list order, and returns the
     * first item whose id matches, or null. Deeper nesting is not searched.
     */
    private ContextualToolbarMenuItem findMenuItem(List<ContextualToolbarMenuItem> menuItems, int menuItemId) {
        for (ContextualToolbarMenuItem item : menuItems) {
            if (item.getId() == menuItemId) {
                return item;
            }
            if (item.getSubMenuItems() != null) {
                for (ContextualToolbarMenuItem subItem : item.getSubMenuItems()) {
                    if (subItem.getId() == menuItemId) {
                        return subItem;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public List<ContextualToolbarMenuItem> fitItems(List<ContextualToolbarMenuItem> menuItems, int maxItems) {
        // The output holds at most one item per group, in group order. Items whose ids the layout
        // never mentions are dropped.
        List<MenuGroup> menuGroups = getMenuGroups(maxItems, menuItems.size());
        List<ContextualToolbarMenuItem> groupedItems = new ArrayList<>(menuGroups.size());
        for (MenuGroup group : menuGroups) {
            if (group.subMenuIds == null) {
                ContextualToolbarMenuItem foundItem = findMenuItem(menuItems, group.itemId);
                if (foundItem != null) {
                    groupedItems.add(foundItem);
                }
            } else {
                List<ContextualToolbarMenuItem> subMenuItems = new ArrayList<>(group.subMenuIds.length);
                for (int id : group.subMenuIds) {
                    ContextualToolbarMenuItem subItem = findMenuItem(menuItems, id);
                    if (subItem != null) {
                        subMenuItems.add(subItem);
                    }
                }
                // A group whose sub ids all fail to match is skipped entirely, even when an item
                // with its parent id exists.
                if (!subMenuItems.isEmpty()) {
                    ContextualToolbarMenuItem superItem = findMenuItem(menuItems, group.itemId);
                    if (superItem == null) {
                        // No existing parent item: build one that groups the found sub items.
                        superItem = ContextualToolbarMenuItem.createGroupItem(group.itemId, subMenuItems.get(0).getPosition(), isFixedLayout(), subMenuItems, subMenuItems.get(0));
                        superItem.setOpenSubmenuOnClick(false);
                    } else {
                        // An existing parent item has its sub items replaced by the ones found
                        // here and keeps its current default selection.
                        superItem.setSubMenuItems(subMenuItems, superItem.getDefaultSelectedMenuItem());
                    }
                    groupedItems.add(superItem);
                }
            }
        }
        // The grouped list, not the original items, is what the inherited fitter trims to
        // maxItems.
        return super.fitItems(groupedItems, maxItems);
    }
}
