/*
 * Runs a file badge sync for one module per queued intent: it reads the filter, module id and
 * folder type, records the module id and hands both ids to the injected syncer. The syncer reports
 * back through this class's callback methods, which broadcast start, end and failure intents
 * tagged with the current filter and module id so listeners can tell runs apart.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

import timber.log.Timber;

/**
 * Service that synchronizes the file badges of a module.
 */

public class SynchronizeFileBadgeService extends QueuedIntentService implements FileBadgeSyncCallback {

    LocalBroadcaster broadcaster;

    FileBadgeSyncer syncer;

    private int moduleId;
    private String filter;

    public SynchronizeFileBadgeService() {
        super("BadgeSyncService");
        // Runs at construction, so the application instance and its component must already exist;
        // the module wraps this service as both the broadcaster's Context and the sync callback.
        FileBadgeSyncComponent component = CalriZoEduApp.getInstance().getAppComponent()
                .createFileBadgeSyncComponent(new FileBadgeSyncModule(this));
        component.injectService(this);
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
            // If Crashlytics throws IllegalStateException, the error is only logged and the
            // failure broadcast below is still sent.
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
        // filter and moduleId are fields because the callbacks read them, so both must be set
        // before syncModule runs. A null intent falls back to a fixed filter, module id -1 and
        // folder type 1.
        filter = (intent != null) ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "com.calrizo.calrizo.SYNC_FILES_BADGE_FILTER_CON";
        int moduleId = (intent != null) ? intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", -1) : -1;
        int tableId = (intent != null) ? intent.getIntExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", 1) : 1;

        if(moduleId != -1){
            this.moduleId = moduleId;
            syncer.syncModule(moduleId, tableId);
        } else onError(new Throwable("Module id not provided"));
    }
}
