package com.calrizo.calrizo.bg.schedule;

import d.a.c_2;
import d.a.e_2;

public final class ScheduleListenerFactory implements c_2<ScheduleListener> {
  /**
   * Returns the service held by the module, null-checked.
   */
  public static ScheduleListener provideListener(ScheduleServiceModule module) {
    ScheduleListener listener = module.provideListener();
    e_2.c(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
