/*
 * Base type for entries in the action menu. It holds an id, an item type, an icon and a label that
 * are fixed at construction, plus an enabled flag that can change afterwards.
 */
package com.pspdfkit.ui.actionmenu;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.utilities.Preconditions;

/**
 * This abstract class represents actions in the {@link ActionMenu action menu}.
 *
 * @see ActionMenu
 */
public abstract class ActionMenuItem {

    /**
     * Type of an action menu item.
     */
    public enum ItemType {
        STANDARD,
        FIXED
    }

    /**
     * Starts as true, so a new item is enabled until setEnabled(false) is called. It is the only
     * field that can change after construction.
     */
    private boolean enabled = true;
    private final int id;
    @NonNull private final ItemType type;
    @NonNull private final Drawable icon;
    @NonNull private final String label;

    /**
     * The three object arguments go through Preconditions.checkNotNull before any field is
     * assigned. The id is not checked, so any int is accepted, including negatives.
     */
    protected ActionMenuItem(int id, @NonNull ItemType itemType, @NonNull Drawable icon, @NonNull String label) {
        Preconditions.checkNotNull(itemType, "itemType");
        Preconditions.checkNotNull(icon, "icon");
        Preconditions.checkNotNull(label, "label");

        this.id = id;
        type = itemType;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public ItemType getType() {
        return type;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
