/*
 * Field setters for the service's package-private injected fields. The worker and broadcaster must
 * be set before any callback uses them.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class MoveFilesMembersInjector {
  public static void injectWorker(MoveFilesService instance, MoveFilesWorker worker) {
    instance.worker = worker;
  }

  public static void injectBroadcaster(MoveFilesService instance, LocalBroadcaster broadcaster) {
    instance.broadcaster = broadcaster;
  }
}
