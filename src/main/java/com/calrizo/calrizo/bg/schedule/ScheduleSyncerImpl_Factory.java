/*
 * Builds a ScheduleSyncerImpl from a listener and a use case, reaching its package-private
 * constructor from the same package.
 */
package com.calrizo.calrizo.bg.schedule;

import com.calrizo.calrizo.schedule.ScheduleUseCase;


public final class ScheduleSyncerImpl_Factory {
  public static ScheduleSyncerImpl newInstance(ScheduleListener listener, ScheduleUseCase repository) {
    return new ScheduleSyncerImpl(listener, repository);
  }
}
