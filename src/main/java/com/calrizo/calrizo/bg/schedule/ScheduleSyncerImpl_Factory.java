package com.calrizo.calrizo.bg.schedule;

import com.calrizo.calrizo.schedule.ScheduleUseCase;

import d.a.c_2;

public final class ScheduleSyncerImpl_Factory implements c_2<ScheduleSyncerImpl> {
  /**
   * Plain constructor call.
   */
  public static ScheduleSyncerImpl newInstance(ScheduleListener listener, ScheduleUseCase repository) {
    return new ScheduleSyncerImpl(listener, repository);
  }
}
