package com.calrizo.calrizo.bg.synchronize.filesync;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.List;

/**
 * Components that handles all related operations while synchronizing file list
 * <p>
 * see FileSyncTask for implementation
 */
public interface SyncController {

    /**
     * Implementations get begin once for each handled intent, before any syncModule call.
     */
    void begin();

    void cancel();

    /**
     * May receive null overrides and a null parentId.
     */
    void syncModule(List<FileModel> overrides, int moduleId, String parentId, boolean skipCheck, int folderType);

    void removeModule(int moduleId);

    /**
     * Called at the end of every intent and again when the service is destroyed, so it can run
     * twice.
     */
    void end();

}
