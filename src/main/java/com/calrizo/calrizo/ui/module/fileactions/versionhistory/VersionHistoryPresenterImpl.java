/*
 * Holds the view and a possibly null file for the screen's lifetime. onRetry sends the file's
 * single known version to the view, and cancel has nothing to stop.
 */
package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

import com.calrizo.calrizo.data.realmmodels.FileModel;

/**
 * Shows the versions of a file that the app stores: the file's last edit.
 */
public class VersionHistoryPresenterImpl implements VersionHistoryPresenter {

    private final VersionHistoryView view;
    private final FileModel file;

    VersionHistoryPresenterImpl(VersionHistoryView view, FileModel file) {
        this.view = view;
        this.file = file;
    }

    @Override
    public FileModel getFile() {
        return file;
    }

    @Override
    public void onRetry() {
        // A null file shows no rows at all.
        if (file != null) {
            view.showVersion(file.getLastEditedByName(), file.getModifiedAt());
        }
    }

    @Override
    public void cancel() {
    }
}
