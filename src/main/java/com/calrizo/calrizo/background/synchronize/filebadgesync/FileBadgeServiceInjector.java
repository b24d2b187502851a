/*
 * Static setters that write a LocalBroadcaster and a FileBadgeSyncer directly into the broadcaster
 * and syncer fields of a SynchronizeFileBadgeService.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class FileBadgeServiceInjector {
    public static void injectBroadcaster(SynchronizeFileBadgeService instance, LocalBroadcaster broadcaster) {
        instance.broadcaster = broadcaster;
    }

    public static void injectModule(SynchronizeFileBadgeService instance, FileBadgeSyncer module) {
        instance.syncer = module;
    }
}
