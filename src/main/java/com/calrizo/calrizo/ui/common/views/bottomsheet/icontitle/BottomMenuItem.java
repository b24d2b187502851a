/*
 * Builds the item lists for the bottom sheet menus from four enums. Each builder walks one enum in
 * order, skips the entries that the given rights or context rule out, and wraps the rest with
 * their index, icon and title. Every call returns a fresh ArrayList. Because ids are indices into
 * different enums, the same id means different actions in different menus: 0 is SYNC in a file
 * menu but SHARE in an edit menu.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.files.FileType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A single bottom menu entry. The id is the position in its source enum; the icon resource doubles
 * as the action key.
 */
public class BottomMenuItem implements Serializable {

    /**
     * Index into the enum the item was built from, so it is meaningful only together with the menu
     * that produced it.
     */
    private int id;
    private int iconRes;
    private int titleRes;

    private BottomMenuItem(int id, int iconRes, int titleRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public int getTitle() {
        return titleRes;
    }

    int getIcon() {
        return iconRes;
    }

    /**
     * Folders never get Share, Copy, Move or Version history, and Share also needs distribution to
     * be allowed. Delete, Rename and Move are always left out here; Go to parent appears only when
     * opened from the file activity.
     */
    public static ArrayList<BottomMenuItem> buildFileMenu(FileModel fileModel, boolean fromFileActivity) {
        ArrayList<BottomMenuItem> menuItems = new ArrayList<>();
        // Items keep enum declaration order, so reordering an enum reorders the menu and changes
        // the ids.
        for (int i = 0; i < FileMenuItem.values().length; i++) {
            // Only a file is shared or taken by the import screen (copy, move), and only a file has versions.
            if (FileType.FOLDER.getType().equals(fileModel.getType()) && (FileMenuItem.SHARE == FileMenuItem.values()[i]
                    || FileMenuItem.COPY == FileMenuItem.values()[i] || FileMenuItem.MOVE == FileMenuItem.values()[i]
                    || FileMenuItem.VERSION_HISTORY == FileMenuItem.values()[i])) {
                continue;
            }
            // Checked apart from the folder rule, so a file that may not be distributed loses only
            // Share and keeps Copy and Version history.
            if (!fileModel.isAllowDistribution() && FileMenuItem.SHARE == FileMenuItem.values()[i]) {
                continue;
            }
            if (FileMenuItem.DELETE == FileMenuItem.values()[i]) {
                continue;
            }
            if (FileMenuItem.RENAME == FileMenuItem.values()[i]) {
                continue;
            }
            if (FileMenuItem.MOVE == FileMenuItem.values()[i]) {
                continue;
            }
            if (!fromFileActivity && FileMenuItem.PARENT == FileMenuItem.values()[i]) {
                continue;
            }
            // The id is the enum index even when earlier entries are skipped, so ids can have
            // gaps, e.g. SYNC 0 then DETAILS 2.
            menuItems.add(new BottomMenuItem(i, FileMenuItem.values()[i].getIconRes(), FileMenuItem.values()[i].getTitleRes()));
        }
        // Worked example: a file that allows distribution, opened outside the file activity, gives
        // SYNC 0, DETAILS 2, SHARE 3, COPY 5 and VERSION_HISTORY 7. A folder opened from the file
        // activity gives SYNC 0, DETAILS 2 and PARENT 8.
        return menuItems;
    }

    /**
     * No filtering: always the four entries in enum order, with ids 0 to 3.
     */
    public static ArrayList<BottomMenuItem> buildNewMenu() {
        ArrayList<BottomMenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < NewItemKind.values().length; i++) {
            menuItems.add(new BottomMenuItem(i, NewItemKind.values()[i].getIconRes(), NewItemKind.values()[i].getTitleRes()));
        }
        return menuItems;
    }

    /**
     * Edit mode is never listed. Share needs read rights and is dropped whenever annotations can
     * be written.
     */
    public static ArrayList<BottomMenuItem> buildEditMenu(boolean canWriteAnnotation, boolean canRead) {
        // Share stays only when canRead is true and canWriteAnnotation is false, which gives SHARE
        // 0, RECENTS 2 and DETAILS 3. In every other case the list is RECENTS 2 and DETAILS 3.
        ArrayList<BottomMenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < EditMenuItem.values().length; i++) {
            if (EditMenuItem.EDIT_MODE == EditMenuItem.values()[i]) {
                continue;
            }
            if (!canRead && EditMenuItem.SHARE == EditMenuItem.values()[i]) {
                continue;
            }
            if (canWriteAnnotation && EditMenuItem.SHARE == EditMenuItem.values()[i]) {
                continue;
            }
            menuItems.add(new BottomMenuItem(i, EditMenuItem.values()[i].getIconRes(), EditMenuItem.values()[i].getTitleRes()));
        }
        return menuItems;
    }

    /**
     * Recents is hidden when annotations exist, and Share when reading is not allowed.
     */
    public static ArrayList<BottomMenuItem> buildViewerMenu(boolean hasAnnotations, boolean canRead) {
        // Worked example: with hasAnnotations false and canRead true all four entries remain, with
        // ids 0 to 3. With hasAnnotations true and canRead false only SETTINGS 2 and DETAILS 3 are
        // left.
        ArrayList<BottomMenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < ViewerMenuItem.values().length; i++) {
            if (hasAnnotations && ViewerMenuItem.RECENTS == ViewerMenuItem.values()[i]) {
                continue;
            }
            if (!canRead && ViewerMenuItem.SHARE == ViewerMenuItem.values()[i]) {
                continue;
            }
            menuItems.add(new BottomMenuItem(i, ViewerMenuItem.values()[i].getIconRes(), ViewerMenuItem.values()[i].getTitleRes()));
        }
        return menuItems;
    }

    /**
     * Same filtering as buildEditMenu.
     */
    public static ArrayList<BottomMenuItem> buildSelectionMenu(boolean canWriteAnnotation, boolean canRead) {
        ArrayList<BottomMenuItem> menuItems = new ArrayList<>();
        // Walks EditMenuItem, so its ids mean the same actions as the ids from buildEditMenu.
        for (int i = 0; i < EditMenuItem.values().length; i++) {
            if (EditMenuItem.EDIT_MODE == EditMenuItem.values()[i]) {
                continue;
            }
            if (!canRead && EditMenuItem.SHARE == EditMenuItem.values()[i]) {
                continue;
            }
            if (canWriteAnnotation && EditMenuItem.SHARE == EditMenuItem.values()[i]) {
                continue;
            }
            menuItems.add(new BottomMenuItem(i, EditMenuItem.values()[i].getIconRes(), EditMenuItem.values()[i].getTitleRes()));
        }
        return menuItems;
    }

    /**
     * Like buildFileMenu, but also keeps Rename, Move and Delete.
     */
    public static ArrayList<BottomMenuItem> buildDistributableFileMenu(FileModel fileModel, boolean fromFileActivity) {
        ArrayList<BottomMenuItem> menuItems = new ArrayList<>();
        // Here the folder, parent and distribution rules are the only filters. A file that allows
        // distribution, opened outside the file activity, gives ids 0 to 7. A folder opened from
        // the file activity gives SYNC 0, RENAME 1, DETAILS 2, DELETE 4 and PARENT 8.
        for (int i = 0; i < FileMenuItem.values().length; i++) {
            // Only a file is shared or taken by the import screen (copy, move), and only a file has versions.
            if (FileType.FOLDER.getType().equals(fileModel.getType()) && (FileMenuItem.SHARE == FileMenuItem.values()[i]
                    || FileMenuItem.COPY == FileMenuItem.values()[i] || FileMenuItem.MOVE == FileMenuItem.values()[i]
                    || FileMenuItem.VERSION_HISTORY == FileMenuItem.values()[i])) {
                continue;
            }
            if (!fromFileActivity && FileMenuItem.PARENT == FileMenuItem.values()[i]) {
                continue;
            }
            if (!fileModel.isAllowDistribution() && FileMenuItem.SHARE == FileMenuItem.values()[i]) {
                continue;
            }
            menuItems.add(new BottomMenuItem(i, FileMenuItem.values()[i].getIconRes(), FileMenuItem.values()[i].getTitleRes()));
        }
        return menuItems;
    }

    /**
     * An index into the source enum's values(), not a position in the returned list. In the file
     * menu, SHARE can sit at list position 2 while its id is 3.
     */
    public int getId() {
        return id;
    }

    /**
     * Icon resources must stay distinct across the menus, because FileActionBottomSheet picks the
     * action by icon.
     */
    enum FileMenuItem {
        /**
         * Declaration order sets both the menu order and the ids, so adding an entry in the middle
         * shifts the ids of every later entry.
         */
        SYNC(R.drawable.ic_sync_green, R.string.synchronize),
        RENAME(R.drawable.ic_rename_green, R.string.rename),
        DETAILS(R.drawable.ic_info_green, R.string.details),
        SHARE(R.drawable.pspdf__ic_share, R.string.share),
        DELETE(R.drawable.ic_delete_green, R.string.delete),
        COPY(R.drawable.ic_copy_green, R.string.copy),
        MOVE(R.drawable.ic_move_green, R.string.move),
        VERSION_HISTORY(R.drawable.ic_version_history_green, R.string.version_history),
        PARENT(R.drawable.ic_go_to, R.string.go_to_parent);

        private int iconRes;
        private int titleRes;

        FileMenuItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * The only menu enum without a filtering builder; its index is the id that buildNewMenu hands
     * out.
     */
    enum NewItemKind {
        NEW_FOLDER(R.drawable.ic_new_folder, R.string.new_folder),
        NEW_FROM_CAMERA(R.drawable.ic_camera, R.string.new_from_camera),
        NEW_FROM_GALLERY(R.drawable.ic_gallery, R.string.new_from_gallery),
        NEW_DOCUMENT(R.drawable.ic_pdf, R.string.new_document);

        private int iconRes;
        private int titleRes;

        NewItemKind(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Shared by buildEditMenu and buildSelectionMenu. EDIT_MODE is declared but always skipped by
     * both, so id 1 never appears in their lists.
     */
    enum EditMenuItem {
        SHARE(R.drawable.pspdf__ic_share, R.string.share),
        EDIT_MODE(R.drawable.ic_edit_mode, R.string.edit_mode),
        RECENTS(R.drawable.ic_recent_files, R.string.recents),
        DETAILS(R.drawable.ic_info_green, R.string.details);

        private int iconRes;
        private int titleRes;

        EditMenuItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Read only by buildViewerMenu. SETTINGS and DETAILS are never filtered out, so ids 2 and 3
     * are always present.
     */
    enum ViewerMenuItem {
        SHARE(R.drawable.pspdf__ic_share, R.string.share),
        RECENTS(R.drawable.ic_recent_files, R.string.recents),
        SETTINGS(R.drawable.pspdf__ic_settings, R.string.settings),
        DETAILS(R.drawable.ic_info_green, R.string.details);

        private int iconRes;
        private int titleRes;

        ViewerMenuItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
