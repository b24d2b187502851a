/*
 * Builds fixed layouts for the annotation editing toolbar as ordered lists of MenuGroup entries
 * that MenuGrouper turns into toolbar items. An entry with sub ids becomes one toolbar item
 * holding those ids as a submenu. An entry without sub ids stands alone. From the four-entry list
 * to the wider ones, ids move out of their submenus and become top-level entries, so more actions
 * can be reached directly. The lists are built once in the static initializer and exposed as
 * public final fields, so the references are fixed but the list contents stay mutable.
 */
package com.pspdfkit.ui.toolbar.grouping;

import com.pspdfkit.R;

import java.util.ArrayList;
import java.util.List;

public class AnnotationToolbarPresets {
    public static final List<MenuGroup> annotationGroups4;
    public static final List<MenuGroup> annotationGroups5;
    public static final List<MenuGroup> annotationGroups6;
    public static final List<MenuGroup> annotationGroups7;
    public static final List<MenuGroup> annotationItems9;

    static {
        // Four entries in which every action sits in a submenu: copy and cut, the
        // picker/play/record trio, undo and redo, and delete/note/edit/share each collapse into
        // one parent item.
        ArrayList<MenuGroup> groups4 = new ArrayList<>(4);
        annotationGroups4 = groups4;
        // The parent id does not have to belong to an existing menu item; MenuGrouper builds a
        // group item under this id when it finds none.
        groups4.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        groups4.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        groups4.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        groups4.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_delete, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        // Matches the four-entry layout except that delete moves out to its own last entry. The
        // undo/redo group now follows the edit_share group, which holds only note, edit and share.
        ArrayList<MenuGroup> groups5 = new ArrayList<>(5);
        annotationGroups5 = groups5;
        groups5.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        groups5.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        groups5.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        groups5.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        groups5.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Edit becomes a standalone entry and the edit_share parent keeps only note and share. The
        // undo/redo group sits between them, and delete is still last.
        ArrayList<MenuGroup> groups6 = new ArrayList<>(6);
        annotationGroups6 = groups6;
        groups6.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        groups6.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        groups6.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        groups6.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        groups6.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_share}));
        groups6.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Only copy/cut and the inspector trio stay grouped; note, edit, share and delete are each
        // separate, for seven top-level entries.
        ArrayList<MenuGroup> groups7 = new ArrayList<>(7);
        annotationGroups7 = groups7;
        groups7.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        groups7.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        groups7.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        groups7.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        groups7.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        groups7.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_share));
        groups7.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Eleven single-id entries with no submenus, one for each action id used in the grouped
        // layouts above; the constructor capacity only sizes the initial backing array, and the
        // list grows past it.
        ArrayList<MenuGroup> items9 = new ArrayList<>(9);
        annotationItems9 = items9;
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_copy));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_cut));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_picker));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_play));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_record));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_undo));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_redo));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_share));
        items9.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
    }
}
