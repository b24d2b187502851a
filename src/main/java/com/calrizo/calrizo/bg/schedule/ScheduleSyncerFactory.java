package com.calrizo.calrizo.bg.schedule;

import d.a.c_2;
import d.a.e_2;

public final class ScheduleSyncerFactory implements c_2<ScheduleSyncer> {
  public static ScheduleSyncer provideSyncer(ScheduleServiceModule module,
      ScheduleSyncerImpl syncer) {
    // The module's return value is ignored; the argument itself is null-checked and returned.
    module.provideSyncer(syncer);
    e_2.c(syncer, "Cannot return null from a non-@Nullable @Provides method");
    return syncer;
  }
}
