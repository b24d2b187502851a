/*
 * Callbacks a module's file list exposes to its pages: reading the files and the current file,
 * selection mode, adding and removing entries, progress, and opening the picker, folder creation
 * or PDF processing. EMPTY stands in when no list is attached, so callers can invoke any method
 * without a null check.
 */
package com.calrizo.calrizo.ui.module.listeners.noop;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;
import java.util.List;

public interface ModuleFileListener {
    /**
     * Every getter returns a fixed neutral value and every other method does nothing, so this
     * shared instance holds no state.
     */
    ModuleFileListener EMPTY = new ModuleFileListener() {
        @Override
        public List<FileModel> getFiles() {
            // A fresh mutable list on each call, so a caller that adds to it does not affect later
            // calls.
            return new ArrayList<>();
        }

        @Override
        public FileModel getCurrentFile() {
            // Callers must handle null here, meaning no file is current.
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
        public void updateList() {
            // no op
        }

        @Override
        public void hideProgress() {
            // no op
        }

        @Override
        public void openPicker() {
            // no op
        }

        @Override
        public void showProgress() {
            // no op
        }

        @Override
        public void showCreateFolder() {
            // no op
        }

        @Override
        public void openPdfProcessor() {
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

    void updateList();

    void hideProgress();

    void openPicker();

    void showProgress();

    void showCreateFolder();

    void openPdfProcessor();
}
