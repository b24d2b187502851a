/*
 * Queued intent service for renaming files that reports progress as local broadcasts. Its
 * constructor wraps itself in a module, creates a component from the app component and injects the
 * worker and broadcaster. Each intent first stores its request filter, then hands any attached
 * file list to the worker. The worker calls back into this service, whose start and end broadcasts
 * carry that filter. Errors are sent under a shared failure action, with the throwable and a
 * rename tag.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;
import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class RenameFileService extends QueuedIntentService implements RenameFileListener {
    /**
     * Filter of the latest handled intent, read by the broadcast callbacks. It is null before the
     * first intent arrives.
     */
    private String mActionFilter;

    @Inject
    RenameFileWorker worker;

    @Inject
    LocalBroadcaster broadcaster;

    public RenameFileService() {
        super("RenameFileService");
        CalriZoEduApp
                .getInstance()
                .getAppComponent()
                .createRenameFileComponent(new RenameFileModule(this))
                .inject(this);
    }

    @Override
    public void onSyncStarted() {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_START_RENAME_FILE")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", mActionFilter));
    }

    @Override
    public void onSyncCompleted() {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_END_RENAME_FILE")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", mActionFilter));
    }

    @Override
    public void onError(Throwable e) {
        Intent intent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_THROWABLE", e);
        bundle.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "RENAME_FILE");
        intent.putExtras(bundle);

        broadcaster.broadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent falls back to the default filter. An intent without the filter extra
        // yields null.
        this.mActionFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "com.calrizo.calrizo.RENAME_FILTER_VALUE";

        if (intent != null) {
            // Only intents that carry a file list reach the worker. A missing list only updates
            // the filter, and no broadcast is sent.
            if (intent.getSerializableExtra("com.calrizo.calrizo.EXTRA_FILE_LIST_TO_RENAME") != null) {

                // A value that is not an ArrayList throws ClassCastException here. The element
                // types are not checked by this cast.
                ArrayList<FileModel> files = (ArrayList<FileModel>) intent.getSerializableExtra("com.calrizo.calrizo.EXTRA_FILE_LIST_TO_RENAME");

                // The filter was stored above, so the worker's start and end callbacks carry this
                // request's filter.
                worker.renameFiles(files);

            }
        }
    }
}
