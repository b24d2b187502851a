/*
 * Lists the per-note actions of the note editor and ties each one to the id of its item in the
 * note's options menu, so a menu click can be mapped back to an action. The outer class only holds
 * the enum and cannot be instantiated.
 */
package com.pspdfkit.framework;

import androidx.annotation.IdRes;

import com.pspdfkit.R;

/**
 * The actions the note editor offers on a note or reply, each shown as an item of the note's
 * options menu.
 */
public final class NoteEditorOptions {

    public enum Option {
        DELETE(R.id.pspdf__note_editor_option_delete_reply),
        SET_STATUS(R.id.pspdf__note_editor_option_set_reply_status),
        SHARE(R.id.pspdf__note_editor_option_share);

        @IdRes private final int menuItemId;

        Option(@IdRes int menuItemId) {
            this.menuItemId = menuItemId;
        }

        /** The id of the options menu item for this action. */
        @IdRes
        public int getMenuItemId() {
            return menuItemId;
        }
    }

    private NoteEditorOptions() {
    }
}
