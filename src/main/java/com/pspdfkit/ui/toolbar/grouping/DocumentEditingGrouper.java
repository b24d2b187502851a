/*
 * Picks a document editing toolbar layout from DocumentEditingPresets by the number of slots
 * available.
 */
package com.pspdfkit.ui.toolbar.grouping;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DocumentEditingGrouper extends MenuGrouper {
    public DocumentEditingGrouper(Context context) {
        super(context);
    }

    @Override
    public List<MenuGroup> getMenuGroups(int maxItems, int totalItems) {
        // Below four slots no layout applies, so MenuGrouper groups nothing.
        if (maxItems < 4) {
            return new ArrayList<>(maxItems);
        }
        if (maxItems == 4) {
            return DocumentEditingPresets.documentGroups4;
        }
        if (maxItems == 5) {
            return DocumentEditingPresets.documentGroups5;
        }
        // With six or more slots the flat layout is used once all items fit: maxItems 8 with 8
        // items gets it, while maxItems 6 with 8 items gets the six-slot layout.
        if (maxItems < 6 || maxItems >= totalItems) {
            return DocumentEditingPresets.documentGroups7;
        }
        return DocumentEditingPresets.documentGroups6;
    }
}
