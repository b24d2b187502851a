package com.calrizo.calrizo.ui.module.listeners.noop;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;
import java.util.List;

public interface ModuleFileListener {
    /**
     * A null-object: it ignores every call, reports no files, and reports no selection mode.
     */
    ModuleFileListener EMPTY = new ModuleFileListener() {
        @Override
        public List<FileModel> getFiles() {
            // A new list on every call, so callers' changes do not leak between calls.
            return new ArrayList<>();
        }

        @Override
        public FileModel getCurrentFile() {
            // Callers must handle null, since the empty listener has no current file.
            return null;
        }

        @Override
        public void clearSelection() {
            // no op
        }

        @Override
        public void onLoadStarted() {
            // no op
        }

        @Override
        public void setSelectionMode(boolean selectionMode) {
            // no op
        }

        @Override
        public void addFile(FileModel fileModel) {
            // no op
        }

        @Override
        public void removeFile(FileModel fileModel) {
            // no op
        }

        @Override
        public boolean isSelectionMode() {
            return false;
        }

        @Override
        public void refresh() {
            // no op
        }

        @Override
        public void onDestroy2() {
            // no op
        }

        @Override
        public void onStart() {
            // no op
        }

        @Override
        public void onStop() {
            // no op
        }

        @Override
        public void onResume2() {
            // no op
        }

        @Override
        public void onPause() {
            // no op
        }

        @Override
        public void onCreate() {
            // no op
        }

    };
    List<FileModel> getFiles();

    FileModel getCurrentFile();

    void clearSelection();

    void onLoadStarted();

    void setSelectionMode(boolean selectionMode);

    void addFile(FileModel fileModel);

    void removeFile(FileModel fileModel);

    boolean isSelectionMode();

    void refresh();

    void onDestroy2();

    void onStart();

    void onStop();

    void onResume2();

    void onPause();

    void onCreate();
}
