/*
 * Runs schedule syncs one request at a time as a queued intent service and reports each step
 * through local broadcasts. onHandleIntent reads the request, broadcasts the start action, then
 * calls the injected ScheduleSyncer. The syncer reports back through onScheduleSynced or onError
 * on this same object, because the module supplies the service as the listener. Every broadcast
 * carries the answer filter from the request, so receivers can match replies to their own request.
 */
package com.calrizo.calrizo.bg.schedule;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

/**
 * Provides background syncing of schedule events
 */
public class GetScheduleService extends QueuedIntentService implements ScheduleListener {
    ScheduleSyncer syncer;

    LocalBroadcaster broadcaster;

    /**
     * Set by each onHandleIntent and read later by the callbacks. It is null when the request had
     * no filter extra.
     */
    private String answerFilter;

    public GetScheduleService() {
        super("GetScheduleService");
        // Fills syncer and broadcaster during construction, so both are set before any intent is
        // handled.
        CalriZoEduApp.getInstance().getAppComponent().createScheduleSyncComponent(new ScheduleServiceModule(this)).inject(this);
    }

    @Override
    public void onScheduleSynced() {
        Intent intent = new Intent(ScheduleIntentFilter.ACTION_END_GET_SCHEDULE);
        intent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(intent);
    }

    @Override
    public void onError(Throwable throwable) {
        Intent intent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        intent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);

        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_THROWABLE", throwable);
        bundle.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "GET_SCHEDULE");
        intent.putExtras(bundle);
        broadcaster.broadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent gets the filter "get_schedule", module id -1 and no global flag, so it
        // ends in the "Module id not provided" error broadcast.
        answerFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "get_schedule";
        int moduleId = intent != null ? intent.getIntExtra(ScheduleIntentFilter.EXTRA_MODULE_ID, -1) : -1;
        boolean isGlobal = intent != null && intent.getBooleanExtra(ScheduleIntentFilter.EXTRA_GLOBAL_CAL, false);

        Intent startIntent = new Intent(ScheduleIntentFilter.ACTION_START_GET_SCHEDULE);
        startIntent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(startIntent);

        // The global flag wins over any module id; a negative id without the flag reports an error
        // instead of syncing.
        if (isGlobal) {
            syncer.syncGlobal();
        } else if (moduleId >= 0) {
            syncer.syncModule(moduleId);
        } else {
            onError(new Throwable("Module id not provided"));
        }
    }
}
