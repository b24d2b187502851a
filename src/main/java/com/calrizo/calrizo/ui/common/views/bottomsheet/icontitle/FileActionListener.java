/*
 * Callbacks for the full set of file actions in FileActionBottomSheet, plus an empty
 * implementation used as the default. Each method answers one menu icon in handleFileAction. Four
 * of them start creating something and take no file; the rest act on the file stored with the
 * sheet.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public interface FileActionListener extends ItemActionListener {

    /**
     * Does nothing for every action; the sheet holds it before attach and after detach, and being
     * a FileActionListener it keeps full-action routing in place.
     */
    FileActionListener EMPTY_FILE_ACTIONS  = new FileActionListener() {
        @Override
        public void onNewFolder() {
        }

        @Override
        public void onNewFromCamera() {
        }

        @Override
        public void onNewFromGallery() {
        }

        @Override
        public void onGoToParent(FileModel fileModel) {
        }

        @Override
        public void onDetails(FileModel fileModel) {

        }

        @Override
        public void onVersionHistory(FileModel fileModel) {
        }

        @Override
        public void onRename(FileModel fileModel) {

        }

        @Override
        public void onEditMode(FileModel fileModel) {

        }

        @Override
        public void onShare(FileModel fileModel) {

        }

        @Override
        public void onSync(FileModel fileModel) {

        }

        @Override
        public void onDelete(FileModel fileModel) {

        }

        @Override
        public void onMove(FileModel fileModel) {

        }

        @Override
        public void onCopy(FileModel fileModel) {

        }

        @Override
        public void onRecents(FileModel fileModel) {

        }

        @Override
        public void onNewDocument() {

        }
    };

    /**
     * The four methods without a parameter create new content, so no file is passed.
     */
    void onNewFolder();

    void onNewFromCamera();

    void onNewFromGallery();

    void onGoToParent(FileModel file);

    void onDetails(FileModel file);

    void onVersionHistory(FileModel file);

    void onRename(FileModel file);

    void onEditMode(FileModel file);

    void onShare(FileModel file);

    void onSync(FileModel file);

    void onDelete(FileModel file);

    void onMove(FileModel file);

    void onCopy(FileModel file);

    void onRecents(FileModel file);

    void onNewDocument();

}
