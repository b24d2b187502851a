/*
 * Names one toolbar entry by id, plus optional sub ids to collect beneath it; null sub ids mark a
 * standalone entry.
 */
package com.pspdfkit.ui.toolbar.grouping;

public class MenuGroup {
    public final int itemId;
    public final int[] subMenuIds;

    public MenuGroup(int itemId) {
        this(itemId, null);
    }

    public MenuGroup(int itemId, int[] subMenuIds) {
        this.itemId = itemId;
        this.subMenuIds = subMenuIds;
    }
}
