package com.calrizo.calrizo.bg.fileactions.delete;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.settings.ServiceSettings;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Deletes each file first through the file deleter and then from the Realm record and local disk,
 * counting successes and failures.
 */
public class FileDeleterImpl implements FileDeleter {

    private final DeleteFilesListener listener;
    private final ServiceSettings dispatcher;
    private final com.calrizo.calrizo.files.delete.FileDeleter fileChecker;

    FileDeleterImpl(DeleteFilesListener listener,
                    ServiceSettings dispatcher,
                    com.calrizo.calrizo.files.delete.FileDeleter fileChecker) {
        this.listener = listener;
        this.dispatcher = dispatcher;
        this.fileChecker = fileChecker;
    }

    @Override
    public void deleteFiles(ArrayList<FileModel> toBeDeleted) {
        try {
            listener.onDeleteStarted();
            // Clears any stale cancel flag so that a cancel from an earlier run does not stop this
            // one right away.
            dispatcher.edit(editor -> editor.setDeleteCanceled(false));
            int successfullyDeleted = 0;
            int unsuccessfullyDeleted = 0;
            // Progress is sent only for batches of two or more files.
            boolean notifying = toBeDeleted.size() > 1;
            for (int i = 0; i < toBeDeleted.size(); i++) {
                // Cancellation is checked before each file; ended and result are still sent
                // afterwards, with counts for the files already processed.
                if (dispatcher.isDeleteCanceled()){
                    listener.onCancel();
                    dispatcher.edit(editor -> editor.setDeleteCanceled(false));
                    break;
                }

                if (notifying) listener.onDeleteProgress(i + 1, toBeDeleted.size(), toBeDeleted.get(i));

                try {
                    FileModel fileModel = toBeDeleted.get(i);
                    // The Realm record and the local file are removed only after the file deleter
                    // reports success; otherwise the file counts as failed.
                    if (fileChecker.execute(fileModel.getId())) {
                        String pathToFile = RealmQueries.deleteFileById(fileModel.getId());
                        // The return value of File.delete is ignored, so a local file left on disk
                        // still counts as a success.
                        new File(pathToFile).delete();
                        successfullyDeleted++;
                    } else {
                        unsuccessfullyDeleted++;
                    }
                } catch (Throwable t) {
                    unsuccessfullyDeleted++;
                    Timber.e(t, "File delete failed");
                }
            }
            listener.onDeleteEnded();
            listener.onDeleteResult(successfullyDeleted, unsuccessfullyDeleted);
        } catch (Throwable t) {
            Timber.e(t, "error deleting file");
        }
    }
}
