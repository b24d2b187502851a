/*
 * Each synchronize service builds this with itself, which then serves as both SyncListener and
 * Context. The factory classes read it: provideBroadcaster makes a new LocalBroadcaster for the
 * service context on every call, provideListener returns the service, and provideController
 * returns the given FileSyncTask.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Common module for SyncService
 */
public class SyncServiceModule {

    private final SyncListener listener;
    private final Context context;

    SyncServiceModule(SynchronizeFileListService service) {
        this.listener = service;
        this.context = service;
    }

    public SyncServiceModule(SynchronizeCollaborationService service) {
        this.listener = service;
        this.context = service;
    }

    LocalBroadcaster provideBroadcaster() {
        return new LocalBroadcaster(context);
    }

    SyncListener provideListener() {
        return listener;
    }

    SyncController provideController(FileSyncTask task) {
        return task;
    }

}
