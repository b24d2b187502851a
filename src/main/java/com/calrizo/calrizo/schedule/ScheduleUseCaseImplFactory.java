package com.calrizo.calrizo.schedule;

import com.calrizo.calrizo.api.schedule.ScheduleApi;

/**
 * Builds the schedule use case from its API.
 */
public final class ScheduleUseCaseImplFactory implements dagger.internal.Factory<ScheduleUseCaseImpl> {
  // The instance form is not available; use the static method.
  @Override
  public ScheduleUseCaseImpl get() {
    throw new UnsupportedOperationException();
  }

  public static ScheduleUseCaseImpl newInstance(ScheduleApi api) {
    return new ScheduleUseCaseImpl(api);
  }
}
