package com.calrizo.calrizo.schedule;

import com.calrizo.calrizo.api.schedule.ScheduleApi;

/**
 * Builds the schedule use case from its API.
 */
public final class ScheduleUseCaseImplFactory implements d.a.c_2<ScheduleUseCaseImpl> {
  public static ScheduleUseCaseImpl newInstance(ScheduleApi api) {
    return new ScheduleUseCaseImpl(api);
  }
}
