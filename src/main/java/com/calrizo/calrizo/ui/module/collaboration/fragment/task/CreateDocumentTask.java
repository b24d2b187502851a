/*
 * Runs a FileOpenUseCase request off the main thread and reports a boolean outcome to a
 * TaskCallback. doInBackground returns true after the request and a 200 ms pause, and false on any
 * thrown error; onPostExecute hands that value to the callback. A timer started in onPreExecute
 * calls onTimeout and cancels the task if it is still running when the timer ends.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment.task;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.calrizo.calrizo.files.usecase.open.FileOpenRequest;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;

import timber.log.Timber;

public class CreateDocumentTask extends AsyncTask<Void, Void, Boolean> {

    private final FileOpenUseCase creator;
    private final FileOpenRequest document;
    private final TaskCallback callback;

    public CreateDocumentTask(final FileOpenUseCase creator, final FileOpenRequest document, final TaskCallback callback) {
        this.creator = creator;
        this.document = document;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            creator.execute(document);
            // Any Throwable from execute or the sleep, including an interruption caused by
            // cancel(true), is logged and yields false.
            Thread.sleep(200);

            return true;
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error creating new document");
            return false;
        }
    }

    @Override
    protected void onPostExecute(final Boolean value) {
        callback.onResult(value);
    }

    @Override
    protected void onPreExecute() {
        // Gives up on the task if it is still running after 30 seconds.
        new CountDownTimer(30000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A task that has already finished is left alone; after cancel, AsyncTask calls
                // onCancelled instead of onPostExecute, so the callback gets onTimeout but no
                // onResult.
                if (getStatus() == AsyncTask.Status.RUNNING) {
                    callback.onTimeout();
                    CreateDocumentTask.this.cancel(true);
                }
            }
        }.start();
    }
}
