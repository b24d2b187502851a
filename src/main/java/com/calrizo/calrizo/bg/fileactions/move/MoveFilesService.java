/*
 * Queued intent service for the move-files operation that reports progress as local broadcasts.
 * Its constructor wraps itself in a module, creates a component from the application's app
 * component and injects the worker and broadcaster. Each handled intent stores its request filter,
 * and the start and end callbacks echo that filter back so receivers can match the broadcast to
 * its request. Failures go out under a shared failure action, with the throwable and a move-file
 * tag.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

import javax.inject.Inject;

public class MoveFilesService extends QueuedIntentService implements MoveFilesListener {

    /**
     * Filter of the latest handled intent. It is null before the first intent arrives.
     */
    private String mActionFilter;

    @Inject
    MoveFilesWorker worker;

    @Inject
    LocalBroadcaster broadcaster;

    public MoveFilesService() {
        super("MoveFilesService");

        // Injection runs inside the constructor, so the fields are set before any callback can
        // run.
        CalriZoEduApp
                .getInstance()
                .getAppComponent()
                .createMoveFileComponent(new MoveFilesModule(this))
                .inject(this);

    }

    @Override
    public void onSyncStarted() {
       broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_START_MOVE_FILES")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", mActionFilter));
    }

    @Override
    public void onSyncCompleted() {
       broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_END_MOVE_FILES")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", mActionFilter));
    }

    @Override
    public void onError(Throwable e) {
        Intent intent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_THROWABLE", e);
        bundle.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "MOVE_FILE");
        intent.putExtras(bundle);

         broadcaster.broadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent falls back to the default filter. An intent without the filter extra
        // yields null.
        this.mActionFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "move_files";

    }
}
