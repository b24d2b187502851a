/*
 * Runs LocalRenameUseCase.execute off the main thread and reports through TaskCallback, either
 * onResult with true or false, or onTimeout if the work is still running 30 seconds after start.
 * The timer and the result both run on the main thread, and a cancelled AsyncTask never reaches
 * onPostExecute, so the callback receives exactly one of the two.
 */
package com.calrizo.calrizo.ui.module.content.filetype.task;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.ui.module.collaboration.fragment.task.TaskCallback;

import timber.log.Timber;

/**
 * Saves a file's new name in the background and reports the outcome, or a timeout after 30
 * seconds, on the main thread.
 */
public class RenameTask extends AsyncTask<Void, Void, Boolean> {

    private final LocalRenameUseCase renamer;
    private final FileModel file;
    private final TaskCallback callback;

    public RenameTask(final LocalRenameUseCase renamer, final FileModel file, final TaskCallback callback) {
        this.renamer = renamer;
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            renamer.execute(file);
            return true;
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error renaming file");
            return false;
        }
    }

    @Override
    protected void onPostExecute(final Boolean value) {
        callback.onResult(value);
    }

    @Override
    protected void onPreExecute() {
        // 30000 ms in total, ticking every 10000 ms with ticks that do nothing. The timer is not
        // stopped when the task ends early, but the status check makes a finish after completion
        // do nothing.
        new CountDownTimer(30000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (getStatus() == AsyncTask.Status.RUNNING) {
                    callback.onTimeout();
                    RenameTask.this.cancel(true);
                }
            }
        }.start();
    }
}
