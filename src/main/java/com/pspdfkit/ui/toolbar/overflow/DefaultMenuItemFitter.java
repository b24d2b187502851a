/*
 * Reshapes a list of toolbar items so it fits a given number of slots. With too many items,
 * fitItems moves the trailing ones into one "more" group at the end. With too few, it pulls
 * expandable children out of groups onto the toolbar. Afterwards, even when the sizes already
 * match, a group left with one child is replaced by that child. Groups are changed in place
 * through setSubMenuItems.
 */
package com.pspdfkit.ui.toolbar.overflow;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.framework.ContextualToolbarColors;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Default fitter that adapts toolbar items to the number of available slots.
 */
public class DefaultMenuItemFitter implements MenuItemFitter {

    protected Context context;
    /**
     * itemWidth and itemHeight are read once from metrics and passed to createSingleItem when the
     * more button is built.
     */
    protected int itemWidth;
    protected int itemHeight;
    private final ContextualToolbarColors metrics;

    public DefaultMenuItemFitter(@NonNull Context context) {
        Preconditions.checkNotNull(context, "context");
        this.context = context;
        metrics = new ContextualToolbarColors(this.context);
        itemWidth = metrics.getIconsColor();
        itemHeight = metrics.getIconsColorActivated();
    }

    /**
     * This collapses itemsToCollapse + 1 trailing items, one extra because the more button takes a
     * slot. For 7 items and 5 slots, itemsToCollapse is 2, so 3 items go into the group and 4 + 1
     * = 5 remain. itemsToCollapse must be below items.size(), or get() receives a negative index.
     */
    @NonNull
    private List<ContextualToolbarMenuItem> collapseToMoreMenu(List<ContextualToolbarMenuItem> items, int itemsToCollapse) {
        // If no items need to be collapsed then return full list of items. Otherwise create more menu that
        // contains all collapsed items.
        if (!items.isEmpty() && itemsToCollapse > 0) {

            List<ContextualToolbarMenuItem> itemsOnToolbar = new ArrayList<>();

            // Collect items for overflow menu.
            List<ContextualToolbarMenuItem> collapsedItems = new ArrayList<>(itemsToCollapse);
            // The loop walks back from the end, so the more menu lists collapsed items in reverse
            // toolbar order.
            for (int index = 0; index < itemsToCollapse + 1; index++) {
                // Take elem from the end.
                collapsedItems.add(items.get(items.size() - index - 1));
            }

            if (!collapsedItems.isEmpty()) {
                // Create more overflow item.
                Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.pspdf__ic_more_horizontal);
                if (drawable == null) {
                    return itemsOnToolbar;
                }
                // The group's children are the collapsed items. Its visible button uses the
                // horizontal-more icon and the localized more-options title, aligned to END.
                ContextualToolbarMenuItem collapseMoreMenuItem = ContextualToolbarMenuItem.createGroupItem(
                        R.id.pspdf__toolbar_more_items, ContextualToolbarMenuItem.Alignment.END,
                        false, collapsedItems,
                        ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_more, drawable,
                                LocalizationUtils.getString(context, R.string.pspdf__more_options), itemWidth, itemHeight,
                                ContextualToolbarMenuItem.Alignment.END, false)
                );

                // Add all main buttons that are not inside more menu.
                for (ContextualToolbarMenuItem menuItem : items) {
                    // Remaining items keep their original order, and the more group is appended
                    // after them.
                    if (!collapsedItems.contains(menuItem)) {
                        itemsOnToolbar.add(menuItem);
                    }
                }

                // Add more icon with collapsed items.
                itemsOnToolbar.add(collapseMoreMenuItem);
            } else {
                itemsOnToolbar.addAll(items);
            }

            return itemsOnToolbar;
        }
        return items;
    }

    /**
     * Moves expandable children onto the top level while availableSlots lasts, each just before
     * its parent group. With 1 slot and a group [a, b] where only a is expandable, the result is a
     * and then the group holding [b]. fitItems later swaps that one-child group for b.
     */
    @NonNull
    private List<ContextualToolbarMenuItem> expandSubMenuItems(List<ContextualToolbarMenuItem> items, int availableSlots) {
        List<ContextualToolbarMenuItem> adjustedItems = new ArrayList<>(items.size());
        for (ContextualToolbarMenuItem menuItem : items) {
            List<ContextualToolbarMenuItem> subMenuItems = menuItem.getSubMenuItems();
            // Once the slots run out, later groups pass through unchanged.
            if (subMenuItems != null && availableSlots > 0) {
                List<ContextualToolbarMenuItem> subMenuToKeep = new ArrayList<>(subMenuItems.size());
                for (ContextualToolbarMenuItem itemToExpand : subMenuItems) {
                    if (itemToExpand.isExpandable() && availableSlots > 0) {
                        adjustedItems.add(itemToExpand);
                        availableSlots--;
                    } else {
                        subMenuToKeep.add(itemToExpand);
                    }
                }
                // A group whose children were all moved out is dropped.
                if (!subMenuToKeep.isEmpty()) {
                    ContextualToolbarMenuItem selectedItem = menuItem.getDefaultSelectedMenuItem();
                    // If the default selection moved to the toolbar, the group gets none;
                    // otherwise the old one, possibly null, is kept.
                    if (selectedItem != null && !subMenuToKeep.contains(selectedItem)) {
                        menuItem.setSubMenuItems(subMenuToKeep, null);
                    } else {
                        menuItem.setSubMenuItems(subMenuToKeep, selectedItem);
                    }
                    adjustedItems.add(menuItem);
                }
            } else {
                adjustedItems.add(menuItem);
            }
        }
        return adjustedItems;
    }

    @Override
    public List<ContextualToolbarMenuItem> fitItems(List<ContextualToolbarMenuItem> items, int availableSlots) {
        // Equal sizes skip both branches but still reach the one-child replacement below.
        if (items.size() != availableSlots) {
            // Need to adjust.
            if (items.size() < availableSlots) {
                // Preset provides fewer items than available slots. Fill the free slots with
                // expandable submenu items.
                items = expandSubMenuItems(items, availableSlots - items.size());
            } else {
                // Collapse items to more menu.
                items = collapseToMoreMenu(items, items.size() - availableSlots);
            }
        }
        // A group left with a single submenu item is replaced by that item.
        for (ContextualToolbarMenuItem menuItem : items) {
            List<ContextualToolbarMenuItem> subMenuItems = menuItem.getSubMenuItems();
            // The more group never qualifies, since it always holds at least two items.
            if (subMenuItems != null && subMenuItems.size() == 1) {
                // Item which was changed to toolbar.
                ContextualToolbarMenuItem nowMainButton = subMenuItems.get(0);
                // The promoted child takes its selectable state from isSelectableWhenExpanded
                // before taking its group's position.
                nowMainButton.setSelectable(nowMainButton.isSelectableWhenExpanded());
                items.set(items.indexOf(menuItem), nowMainButton);
            }
        }

        return items;
    }

    /**
     * MenuItemFitter does not declare this method, so it is reachable only through this class's
     * type.
     */
    public boolean isFixedLayout() {
        return false;
    }

}
