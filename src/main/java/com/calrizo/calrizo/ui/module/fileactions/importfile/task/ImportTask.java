/*
 * Imports the files of a batch one after another on a background thread and reports the outcome
 * through an ImportCallback. doInBackground returns the imported count, or -3 after a duplicate
 * name; onPostExecute turns the count into onImportFinished, and a timer started in onPreExecute
 * reports a timeout and cancels the task if it is still running after 30 seconds.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.task;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import androidx.annotation.WorkerThread;

import com.calrizo.calrizo.model.AttachedFile;
import com.calrizo.calrizo.model.FileBatch;
import com.calrizo.calrizo.data.interactors.files.importfile.DuplicateNameException;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;

import java.util.List;

import timber.log.Timber;

public class ImportTask extends AsyncTask<Void, Void, Integer> {
    private final FileImportInteractor importer;
    private final FileBatch fileSource;
    private final ImportCallback listener;

    public ImportTask(FileImportInteractor importer, FileBatch fileSource,
                      ImportCallback listener) {
        this.importer = importer;
        this.fileSource = fileSource;
        this.listener = listener;
    }

    @WorkerThread
    @Override
    protected Integer doInBackground(Void... params) {
        try {
            int importedFiles = 0;
            List<AttachedFile> files = this.fileSource.getFiles();
            try {
                for (AttachedFile file : files) {
                    try {
                        this.importer.execute(file);
                        importedFiles++;
                    } catch (DuplicateNameException e) {
                        this.listener.onDuplicateName(file.getDisplayName());
                        // -3 marks an import aborted because of a duplicate name
                        return -3;
                    }
                }
            } catch (Throwable throwable) {
                // Any other failure stops the loop; later files are skipped and the count so far
                // is still returned.
                Timber.e(throwable, "Error importing new document");
            }

            // short pause before reporting the count
            Thread.sleep(200);
            return importedFiles;
        } catch (Throwable throwable) {
            // Reached if the pause is interrupted, for example by cancel(true) from the timer, or
            // if getFiles throws; the result is then 0.
            Timber.e(throwable, "Error importing documents");
            return 0;
        }
    }


    @Override
    protected void onPostExecute(Integer importedFiles) {
        int totalFiles = this.fileSource.getFileCount();
        // -3 means onDuplicateName was already sent, so no finish callback follows; with 5 files
        // where the third is a duplicate, only onDuplicateName is called.
        if (importedFiles != -3) {
            this.listener.onImportFinished(importedFiles, totalFiles);
        }
    }


    @Override
    protected void onPreExecute() {
        // Fires onFinish once after 30 seconds; the 10-second ticks are ignored.
        CountDownTimer cdt = new CountDownTimer(30000L, 10000) {
            public void onTick(long millisUntilFinished) {
                // no need for ticks
            }

            public void onFinish() {
                if (ImportTask.this.getStatus() == AsyncTask.Status.RUNNING) {
                    listener.onTimeout();
                    // A cancelled AsyncTask skips onPostExecute, so a timed-out import does not
                    // also report onImportFinished.
                    ImportTask.this.cancel(true);
                }
            }
        };
        cdt.start();
    }
}
