/*
 * Presenter for the file preview that also listens to a FileListSync. onRetry registers it as a
 * listener, subscribes and sets the module id. syncFiles asks for a sync of that module, and the
 * sync callbacks turn the view's syncing indicator on or off or show a message. cancel undoes
 * onRetry by cancelling the sync and unregistering.
 */
package com.calrizo.calrizo.ui.module.filepreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.model.UploadProgress;

/**
 * Shows one file and syncs the file list of the file's module on request, reporting the sync on
 * the view.
 */
public class FilePreviewUseCase implements FilePreviewPresenter, FileListListener {

    private final FilePreviewView view;
    private final FileModel file;
    private final FileListSync fileListSync;

    FilePreviewUseCase(FilePreviewView view, FileModel file, FileListSync fileListSync) {
        this.view = view;
        this.file = file;
        this.fileListSync = fileListSync;
    }

    @Override
    public FileModel getFile() {
        return file;
    }

    @Override
    public void syncFiles() {
        // A null file has no module id, so no sync is requested.
        if (file != null) {
            fileListSync.requestSync(file.getModuleId());
        }
    }

    @Override
    public void onRetry() {
        // This registration lasts until cancel removes the listener again.
        fileListSync.addListener(this);
        fileListSync.subscribe();
        if (file != null) {
            fileListSync.setModuleId(file.getModuleId());
        }
    }

    @Override
    public void cancel() {
        fileListSync.cancel();
        fileListSync.removeListener(this);
    }

    @Override
    public void onSyncStarted() {
        view.showSyncing();
    }

    @Override
    public void onProgressUpdate(UploadProgress progress) {
        view.showNotice(progress);
    }

    @Override
    public void onSyncFinished() {
        view.hideSyncing();
    }

    @Override
    public void onSyncFailed(Throwable throwable) {
        // A failure also hides the indicator, so it does not stay on after an error.
        view.hideSyncing();
        view.showMessage(co.infinum.stgallen.R.string.failed_sync_file_list);
    }

    @Override
    public void onSyncStopped() {
        view.hideSyncing();
    }
}
