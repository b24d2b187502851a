package com.pspdfkit.ui.toolbar.textselection;

/**
 * Plain model of a toolbar action: id and title are string or resource ids, and only the enabled
 * flag can change.
 */
public class ToolbarItem {
    private final int id;
    private final int title;

    /**
     * Items start enabled, so an item without an explicit setEnabled call is always clickable.
     */
    private boolean enabled = true;

    public ToolbarItem(int id, int title) {
        this.id = id;
        this.title = title;
    }

    /**
     * @return Id of this menu item.
     */
    public int getId() {
        return id;
    }

    /**
     * @return Title of this menu item.
     */
    public int getTitle() {
        return title;
    }

    /**
     * @return True if this toolbar item is enabled and clickable.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the item as enabled or disabled. Does not affect view layer. Its up to the toolbar
     * implementation to handle this properly.
     *
     * @param enabled Set to true to enable, set to false to disable.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
