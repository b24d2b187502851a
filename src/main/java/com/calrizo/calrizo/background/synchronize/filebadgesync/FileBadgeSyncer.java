/*
 * Entry point that syncs one module's files for a given folder type.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

public interface FileBadgeSyncer {

    void syncModule(int moduleId, int folderType);
}
