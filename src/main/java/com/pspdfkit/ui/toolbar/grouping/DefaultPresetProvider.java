/*
 * Chooses one of the ToolbarPresets groupings from the number of menu items and the toolbar size,
 * and reports a fixed layout through isFixedLayout.
 */
package com.pspdfkit.ui.toolbar.grouping;

import android.content.Context;

import java.util.List;

/**
 * Default preset provider that picks a grouping of annotation creation items by the number of available items.
 */
public class DefaultPresetProvider extends MenuGrouper {

    public DefaultPresetProvider(Context context) {
        super(context);
    }

    @Override
    public List<MenuGroup> getMenuGroups(int menuItemSize, int toolbarSize) {
        // The ranges are 4, 5, 6 to 7, 8 to 9, then 10 up to toolbarSize minus one. Anything else,
        // such as 3 items, or 12 items with toolbarSize 12, gets the fully ungrouped list.
        if (menuItemSize == 4) {
            return ToolbarPresets.size4Presets;
        } else if (menuItemSize == 5) {
            return ToolbarPresets.size5Presets;
        } else if (menuItemSize >= 6 && menuItemSize < 8) {
            return ToolbarPresets.size6Presets;
        } else if (menuItemSize >= 8 && menuItemSize < 10) {
            return ToolbarPresets.size8Presets;
        } else if (menuItemSize >= 10 && menuItemSize < toolbarSize) {
            return ToolbarPresets.size10Presets;
        }
        return ToolbarPresets.fullPresets;
    }

    @Override
    public boolean isFixedLayout() {
        return true;
    }
}
