/*
 * Static setters that write the LocalBroadcaster and SyncController directly into the
 * package-visible fields that SynchronizeCollaborationService uses to broadcast and to sync.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class CollaborationServiceInjector {
    public static void injectBroadcaster(SynchronizeCollaborationService instance, LocalBroadcaster broadcaster) {
        instance.broadcaster = broadcaster;
    }

    public static void injectController(SynchronizeCollaborationService instance, SyncController controller) {
        instance.controller = controller;
    }
}
