/*
 * Field setters for the rename service's package-private injected fields. The worker and
 * broadcaster must be set before any callback uses them.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class RenameFileMembersInjector {
  public static void injectWorker(RenameFileService instance, RenameFileWorker worker) {
    instance.worker = worker;
  }

  public static void injectBroadcaster(RenameFileService instance, LocalBroadcaster broadcaster) {
    instance.broadcaster = broadcaster;
  }
}
