/*
 * Callbacks reporting loaded file lists, with flags telling whether loading is complete and
 * whether the list came from a cache, plus single-file updates, selection changes, progress and
 * refresh.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.List;

public interface FileListCallbacks {

    void onFilesLoaded(List<FileModel> list, boolean complete, boolean cached);

    void onFileUpdated(FileModel fileModel);

    void onSelectionChanged(boolean selectionStatus);

    void onProgress(int progress);

    void onRefresh();

    /**
     * Implementation whose methods all ignore their arguments, usable wherever non-null callbacks
     * are required but no reaction is wanted.
     */
    FileListCallbacks EMPTY = new FileListCallbacks() {
        @Override
        public void onFilesLoaded(List<FileModel> list, boolean complete, boolean cached) {

        }

        @Override
        public void onFileUpdated(FileModel fileModel) {

        }

        @Override
        public void onSelectionChanged(boolean selectionStatus) {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onRefresh() {

        }
    };
}
