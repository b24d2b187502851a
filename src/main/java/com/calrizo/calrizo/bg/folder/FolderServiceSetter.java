/*
 * Static helpers that assign the service's package-private injected fields directly, with no null
 * checks.
 */
package com.calrizo.calrizo.bg.folder;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class FolderServiceSetter {

  public static void setBroadcaster(FolderService instance, LocalBroadcaster arg) {
    instance.broadcaster = arg;
  }

  public static void setFolderLoader(FolderService instance, FolderLoader arg) {
    instance.folderLoader = arg;
  }

}
