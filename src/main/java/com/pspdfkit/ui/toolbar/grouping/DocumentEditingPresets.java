/*
 * Defines four document editing toolbar layouts as ordered MenuGroup lists. Remove pages and
 * duplicate pages always come first, and done always comes last. Between them, a more entry holds
 * the remaining actions as a submenu. Each wider layout takes the first id out of that submenu and
 * places it as a standalone entry before more. The widest layout has no more entry at all.
 */
package com.pspdfkit.ui.toolbar.grouping;

import com.pspdfkit.R;

import java.util.ArrayList;
import java.util.List;

public class DocumentEditingPresets {
    public static final List<MenuGroup> documentGroups4;
    public static final List<MenuGroup> documentGroups5;
    public static final List<MenuGroup> documentGroups6;
    public static final List<MenuGroup> documentGroups7;

    static {
        ArrayList<MenuGroup> groups4 = new ArrayList<>(4);
        documentGroups4 = groups4;
        groups4.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        groups4.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // More groups rotate, import, export, undo and redo. If no item has the more id,
        // MenuGrouper builds a group item for it and gives it the position of the first of these
        // ids that it finds.
        groups4.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_more, new int[]{R.id.pspdf__document_editing_toolbar_item_rotate_pages, R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        groups4.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_done));
        ArrayList<MenuGroup> groups5 = new ArrayList<>(5);
        documentGroups5 = groups5;
        groups5.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        groups5.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        groups5.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        // Rotate is now a standalone entry, so more holds only import, export, undo and redo.
        groups5.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_more, new int[]{R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        groups5.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_done));
        ArrayList<MenuGroup> groups6 = new ArrayList<>(6);
        documentGroups6 = groups6;
        groups6.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        groups6.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        groups6.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        groups6.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_import_document));
        // Import is now standalone too, leaving export, undo and redo under more.
        groups6.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_more, new int[]{R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        groups6.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_done));
        // Flat layout of eight standalone entries with no submenu; DocumentEditingGrouper returns
        // it once maxItems reaches the total item count.
        ArrayList<MenuGroup> groups7 = new ArrayList<>(7);
        documentGroups7 = groups7;
        groups7.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        groups7.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        groups7.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        groups7.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_import_document));
        groups7.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_export_pages));
        groups7.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_undo));
        groups7.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_redo));
        groups7.add(new MenuGroup(R.id.pspdf__document_editing_toolbar_item_done));
    }
}
