/*
 * Fills the injected broadcaster and controller fields of each service; both service constructors
 * call it.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

public interface SyncServiceInjector {

    void injectFileListService(SynchronizeFileListService fileListService);

    void injectCollaborationService(SynchronizeCollaborationService collaborationService);
}
