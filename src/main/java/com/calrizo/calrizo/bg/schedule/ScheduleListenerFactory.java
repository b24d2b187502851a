/*
 * Returns the module's listener, which is the GetScheduleService itself, and throws through
 * Preconditions if it is null.
 */
package com.calrizo.calrizo.bg.schedule;

import dagger.internal.Preconditions;

public final class ScheduleListenerFactory {
  public static ScheduleListener provideListener(ScheduleServiceModule module) {
    ScheduleListener listener = module.provideListener();
    Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
