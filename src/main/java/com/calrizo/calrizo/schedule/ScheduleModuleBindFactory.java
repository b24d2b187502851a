/*
 * Provides ScheduleUseCase by calling the module's bind method, then null-checking and returning
 * the same implementation passed in. get() always throws.
 */
package com.calrizo.calrizo.schedule;

public final class ScheduleModuleBindFactory implements dagger.internal.Factory<ScheduleUseCase> {
  // The instance form is not available; use the static method.
  @Override
  public ScheduleUseCase get() {
    throw new UnsupportedOperationException();
  }

  public static ScheduleUseCase provideSchedule(ScheduleModule instance,
      ScheduleUseCaseImpl impl) {
    instance.bindSchedule(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
