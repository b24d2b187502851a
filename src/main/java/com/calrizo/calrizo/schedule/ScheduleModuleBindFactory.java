package com.calrizo.calrizo.schedule;

public final class ScheduleModuleBindFactory implements d.a.c_2<ScheduleUseCase> {
  /**
   * Returns the bound instance; a null implementation fails the check.
   */
  public static ScheduleUseCase provideSchedule(ScheduleModule instance,
      ScheduleUseCaseImpl impl) {
    instance.bindSchedule(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
