/*
 * Supplies the schedule service's dependencies from one GetScheduleService instance. That instance
 * is the Context for the broadcaster and the ScheduleListener that the syncer reports to.
 */
package com.calrizo.calrizo.bg.schedule;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Dagger injection module for {@link GetScheduleService}
 */
public class ScheduleServiceModule {
    private final Context context;
    private final ScheduleListener service;

    ScheduleServiceModule(GetScheduleService service) {
        this.service = service;
        this.context = service;
    }

    LocalBroadcaster provideBroadcastManager() {
        return new LocalBroadcaster(context);
    }

    /**
     * Binds the ScheduleSyncer interface to the injected ScheduleSyncerImpl.
     */
    ScheduleSyncer provideSyncer(ScheduleSyncerImpl syncer) {
        return syncer;
    }

    ScheduleListener provideListener() {
        return service;
    }
}
