/*
 * Takes the LocalBroadcaster from ScheduleServiceModule and throws through Dagger's Preconditions
 * if the module returns null, so the injected broadcaster is never null.
 */
package com.calrizo.calrizo.bg.schedule;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Preconditions;

public final class ScheduleBroadcastManagerFactory {
  public static LocalBroadcaster provideBroadcastManager(ScheduleServiceModule module) {
    LocalBroadcaster broadcaster = module.provideBroadcastManager();
    Preconditions.checkNotNull(broadcaster, "Cannot return null from a non-@Nullable @Provides method");
    return broadcaster;
  }
}
