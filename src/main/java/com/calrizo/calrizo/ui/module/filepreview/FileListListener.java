/*
 * Receives the events of a module's file list sync: its start, progress as UploadProgress,
 * success, failure with its error, and stop.
 */
package com.calrizo.calrizo.ui.module.filepreview;

import com.calrizo.calrizo.model.UploadProgress;

/**
 * Told about the file list sync of the module whose file is previewed.
 */
public interface FileListListener {

    void onSyncStarted();

    void onProgressUpdate(UploadProgress progress);

    void onSyncFinished();

    void onSyncFailed(Throwable throwable);

    void onSyncStopped();
}
