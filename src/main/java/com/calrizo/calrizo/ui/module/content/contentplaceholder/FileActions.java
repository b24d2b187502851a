/*
 * Describes what a file list may do: handle a selected file and report whether downloading,
 * selecting, multi-select and editing are allowed.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public interface FileActions {
    void onFileSelected(FileModel fileModel);
    boolean canDownload();
    boolean isSelectable();
    boolean isMultiSelect();
    boolean isEditable();

    /**
     * A no-op instance that ignores selections and returns false for every capability, for callers
     * that need a non-null FileActions.
     */
    FileActions EMPTY = new FileActions() {
        @Override
        public void onFileSelected(FileModel fileModel) {

        }

        @Override
        public boolean canDownload() {
            return false;
        }

        @Override
        public boolean isSelectable() {
            return false;
        }

        @Override
        public boolean isMultiSelect() {
            return false;
        }

        @Override
        public boolean isEditable() {
            return false;
        }
    };
}
