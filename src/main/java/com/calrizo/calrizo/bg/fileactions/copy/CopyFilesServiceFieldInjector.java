package com.calrizo.calrizo.bg.fileactions.copy;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Sets the service's package-private fields; the handler arrives as Object and is cast.
 */
public final class CopyFilesServiceFieldInjector {
  public static void injectBroadcastManager(CopyFilesService instance,
      LocalBroadcaster broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }
  
  public static void injectHandler(CopyFilesService instance, Object handler) {
    instance.handler = (CopyFilesHandler) handler;
  }
}
