/*
 * Rename worker that reports a start, then pauses for one second, then reports completion to its
 * listener. If the pause is interrupted, it reports an error in between.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class RenameFileWorkerImpl implements RenameFileWorker {


    /**
     * Listener that receives every callback; in this module it is the service itself.
     */
    private final RenameFileListener service;

    @Inject
    RenameFileWorkerImpl(RenameFileListener service) {
        this.service = service;
    }

    @Override
    public void renameFiles(ArrayList<FileModel> files) {
        service.onSyncStarted();

        // No files are renamed here; only a short pause between start and end
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Timber.e(e, "Error");
            // After an interruption the error is reported first, and the completion callback below
            // still follows.
            service.onError(e);
        }

        service.onSyncCompleted();
    }

}
