/*
 * Contract for loading and syncing one folder of a module.
 */
package com.calrizo.calrizo.bg.folder;

public interface FolderLoader {

    void loadFolder(Integer moduleId, String nodeId);
}
