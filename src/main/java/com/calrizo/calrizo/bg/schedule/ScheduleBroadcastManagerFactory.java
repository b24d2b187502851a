package com.calrizo.calrizo.bg.schedule;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import d.a.c_2;
import d.a.e_2;

public final class ScheduleBroadcastManagerFactory implements c_2<LocalBroadcaster> {
  /**
   * Fails with the given message if the module returns null.
   */
  public static LocalBroadcaster provideBroadcastManager(ScheduleServiceModule module) {
    LocalBroadcaster broadcaster = module.provideBroadcastManager();
    e_2.c(broadcaster, "Cannot return null from a non-@Nullable @Provides method");
    return broadcaster;
  }
}
