/*
 * Returns the given ScheduleSyncerImpl as the ScheduleSyncer, checking it is not null through
 * Dagger's Preconditions.
 */
package com.calrizo.calrizo.bg.schedule;

import dagger.internal.Preconditions;

public final class ScheduleSyncerFactory {
  public static ScheduleSyncer provideSyncer(ScheduleServiceModule module,
      ScheduleSyncerImpl syncer) {
    module.provideSyncer(syncer);
    Preconditions.checkNotNull(syncer, "Cannot return null from a non-@Nullable @Provides method");
    return syncer;
  }
}
