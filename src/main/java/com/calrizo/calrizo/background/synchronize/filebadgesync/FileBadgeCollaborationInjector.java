/*
 * Static setters that store a given LocalBroadcaster and FileBadgeSyncer in the package-visible
 * broadcaster and syncer fields of a SynchronizeFileBadgeServiceCollaboration.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class FileBadgeCollaborationInjector {
    public static void injectBroadcaster(SynchronizeFileBadgeServiceCollaboration instance, LocalBroadcaster broadcaster) {
        instance.broadcaster = broadcaster;
    }

    public static void injectModule(SynchronizeFileBadgeServiceCollaboration instance, FileBadgeSyncer module) {
        instance.syncer = module;
    }
}
