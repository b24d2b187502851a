package com.calrizo.calrizo.bg.fileactions.delete;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Sets the delete service's package-private fields; fileDeleter arrives as Object and is cast.
 */
public final class DeleteFilesServiceFieldInjector {
  public static void injectBroadcastManager(DeleteFilesService instance,
      LocalBroadcaster broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }
  
  public static void injectFileDeleter(DeleteFilesService instance, Object fileDeleter) {
    instance.fileDeleter = (FileDeleter) fileDeleter;
  }
}
