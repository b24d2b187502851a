/*
 * The callback gets either onResult or, after a timeout, onTimeout, because AsyncTask skips
 * onPostExecute once the timer has cancelled the task.
 */
package com.calrizo.calrizo.ui.module.content.filetype.task;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.ui.module.collaboration.fragment.task.TaskCallback;

import timber.log.Timber;

/**
 * Runs useCase.execute off the main thread and reports a Boolean result to the callback; a
 * 30 second timer started in onPreExecute cancels it if it is still running.
 */
public class CreateDocumentTask extends AsyncTask<Void, Void, Boolean> {

    private final FileModel fileModel;
    private final LocalRenameUseCase useCase;
    private final TaskCallback callback;

    public CreateDocumentTask(LocalRenameUseCase useCase, FileModel fileModel, TaskCallback callback) {
        this.useCase = useCase;
        this.fileModel = fileModel;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            FileModel newFileModel = useCase.execute(fileModel);
            // The 200 ms sleep comes after execute, so it only delays the reported result; an
            // interrupt from cancel(true) lands in the catch below.
            Thread.sleep(200);
            // Success means execute returned a non-null model; a null return reports false.
            return Boolean.valueOf(newFileModel != null);
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error creating new document");
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean successful) {
        callback.onResult(successful);
    }

    @Override
    protected void onPreExecute() {
        // The ticks every 10 s are ignored; only the finish after 30 s matters. onPreExecute runs
        // on the main thread, so the timer's callbacks run there too.
        new CountDownTimer(30000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timer is never cancelled, so this status check keeps a task that has already
                // finished from getting a timeout.
                if (getStatus() == Status.RUNNING) {
                    callback.onTimeout();
                    CreateDocumentTask.this.cancel(true);
                }
            }
        }.start();
    }
}
