package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.schedule.ScheduleApi;
import com.calrizo.calrizo.api.schedule.ScheduleApiImpl;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds ScheduleApi to ScheduleApiImpl. The instance comes from the provider on each get(), so its
 * lifetime is set by that provider.
 */
@SuppressWarnings("all")
public final class ScheduleApiFactory implements c_2<ScheduleApi> {
  private final NetworkModule module;

  private final a_2<ScheduleApiImpl> provider;

  public ScheduleApiFactory(NetworkModule module, a_2<ScheduleApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScheduleApi get() {
    return provideScheduleApi(module, provider.get());
  }

  public static ScheduleApiFactory create(NetworkModule module,
      a_2<ScheduleApiImpl> provider) {
    return new ScheduleApiFactory(module, provider);
  }

  public static ScheduleApi provideScheduleApi(NetworkModule instance,
      ScheduleApiImpl scheduleApi) {
    // The implementation is passed through unchanged; the message marks this binding as
    // non-nullable.
    return e_2.c(instance.provideScheduleApi(scheduleApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
