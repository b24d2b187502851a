/*
 * Handles queued sync requests for one module at a time, delegating to the injected syncer and
 * turning its start, end and error callbacks into local broadcasts. Each broadcast carries the
 * filter and module id saved from the current intent, and the failure broadcast also carries the
 * throwable and a fixed failure tag.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

import timber.log.Timber;

public class SynchronizeFileBadgeServiceCollaboration extends QueuedIntentService implements FileBadgeSyncCallback {

    LocalBroadcaster broadcaster;

    FileBadgeSyncer syncer;

    private int moduleId;
    private String filter;

    public SynchronizeFileBadgeServiceCollaboration() {
        super("BadgeSyncService");
        // Runs at construction, so the application component must already be available; passing
        // this to the module makes this service the sync callback and the broadcaster's Context.
        FileBadgeSyncComponent component = CalriZoEduApp.getInstance().getAppComponent()
                .createFileBadgeSyncComponent(new FileBadgeSyncModule(this));
        component.injectCollaboration(this);
    }

    @Override
    public void sendStartBroadcast() {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_START_FILE_BADGE_SYNC")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter)
                .putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId));
    }

    @Override
    public void sendEndBroadcast() {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_END_FILE_BADGE_SYNC")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter)
                .putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId));
    }

    @Override
    public void onError(Throwable e) {
        try {
            // A missing Crashlytics setup surfaces as IllegalStateException, which is logged
            // without stopping the failure broadcast.
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IllegalStateException ex) {
            Timber.e(ex, "Crashlytics not initialized. Probably debug version");
        }
        Intent intent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        intent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter);
        intent.putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId);
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_THROWABLE", e);
        args.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "SYNCHRONIZE_FILE_BADGE");
        intent.putExtras(args);

        broadcaster.broadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The filter is stored before syncing because the start, end and error broadcasts read it;
        // folder type defaults to 1 when the extra is absent.
        filter = (intent != null) ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "com.calrizo.calrizo.SYNC_FILES_BADGE_FILTER_CON";
        int moduleId = (intent != null) ? intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", -1) : -1;
        int tableId = (intent != null) ? intent.getIntExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", 1) : 1;

        // -1 marks a missing module id; the field then keeps its earlier value, so the failure
        // broadcast carries the last module id set, or 0 on a fresh instance.
        if(moduleId != -1){
            this.moduleId = moduleId;
            syncer.syncModule(moduleId, tableId);
        } else onError(new Throwable("Module id not provided"));
    }
}
