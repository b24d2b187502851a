package com.calrizo.calrizo.bg.fileactions.copy;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

/**
 * Copy-files background service; its results go out as local broadcasts tagged with the caller's
 * answer filter.
 */
public class CopyFilesService extends QueuedIntentService implements CopyFilesCallbacks {

    LocalBroadcaster broadcastManager;

    CopyFilesHandler handler;

    private String answerFilter;

    /**
     * Injection happens in the constructor, so the application instance must already exist by the
     * time this service is created.
     */
    public CopyFilesService() {
        super("MoveFilesService");

        CalriZoEduApp.getInstance()
                .getAppComponent()
                .createCopyFileComponent(new CopyFilesModule(this))
                .inject(this);
    }

    @Override
    public void onSyncStarted() {
        broadcastManager.broadcast(new Intent("com.calrizo.calrizo.ACTION_START_COPY_FILES").putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter));
    }

    @Override
    public void onSyncCompleted() {
        broadcastManager.broadcast(new Intent("com.calrizo.calrizo.ACTION_END_COPY_FILES").putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter));
    }

    @Override
    public void onError(Throwable throwable) {
        // Failures go out as a generic failed action, tagged with "COPY_FILE" so receivers can
        // tell which job failed.
        Intent errorIntent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        Bundle failureData = new Bundle();
        failureData.putSerializable("EXTRA_THROWABLE", throwable);
        failureData.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "COPY_FILE");
        errorIntent.putExtras(failureData);
        broadcastManager.broadcast(errorIntent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // If the intent is null, "copy_files" is used as the filter; an intent with no filter
        // extra leaves it null.
        this.answerFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "copy_files";
    }
}
