/*
 * Holds the running sync service as both the Android Context and the sync callback, and supplies a
 * LocalBroadcaster built on that context, the callback, and FileBadgeSyncerImpl as the
 * FileBadgeSyncer.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public class FileBadgeSyncModule {

    private final Context context;
    private final FileBadgeSyncCallback callback;

    FileBadgeSyncModule(SynchronizeFileBadgeService service) {
        this.callback = service;
        this.context = service;
    }

    FileBadgeSyncModule(SynchronizeFileBadgeServiceCollaboration collaboration) {
        this.callback = collaboration;
        this.context = collaboration;
    }

    LocalBroadcaster createHelper() {
        return new LocalBroadcaster(context);
    }

    FileBadgeSyncCallback getCallback() {
        return callback;
    }

    /**
     * Returns its argument unchanged, binding the implementation to the interface.
     */
    FileBadgeSyncer provideFileSyncer(FileBadgeSyncerImpl fileSyncer) {
        return fileSyncer;
    }
}
