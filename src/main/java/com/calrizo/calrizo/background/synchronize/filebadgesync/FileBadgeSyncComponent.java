/*
 * Injects dependencies into either file badge sync service, and each service calls its own method.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

public interface FileBadgeSyncComponent {

    void injectCollaboration(SynchronizeFileBadgeServiceCollaboration collaboration);
    void injectService(SynchronizeFileBadgeService service);
}
