/*
 * Runs a FileLoader request off the main thread and reports a boolean outcome to a TaskCallback.
 * The result is true after the request and a 200 ms pause, and false on any thrown error. A 30
 * second timer started in onPreExecute calls onTimeout and cancels the task if it is still running
 * when the timer ends.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment.task;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.calrizo.calrizo.data.fileload.FileLoadRequest;
import com.calrizo.calrizo.data.fileload.FileLoader;

import timber.log.Timber;

public class CreateNodeTask extends AsyncTask<Void, Void, Boolean> {

    private final FileLoader creator;
    private final FileLoadRequest node;
    private final TaskCallback callback;

    public CreateNodeTask(final FileLoader creator, final FileLoadRequest node, final TaskCallback callback) {
        this.creator = creator;
        this.node = node;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            creator.execute(node);
            // Errors from execute or the sleep, including the interruption from cancel(true), are
            // logged and turn into false.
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
                // Once cancelled, the task reports only onTimeout, since AsyncTask skips
                // onPostExecute for cancelled tasks.
                if (getStatus() == AsyncTask.Status.RUNNING) {
                    callback.onTimeout();
                    CreateNodeTask.this.cancel(true);
                }
            }
        }.start();
    }
}
