/*
 * Supplies ScheduleApi: every get() asks the provider for a ScheduleApiImpl and hands it to
 * NetworkModule.provideScheduleApi, which returns that object unchanged under the interface type.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.schedule.ScheduleApi;
import com.calrizo.calrizo.api.schedule.ScheduleApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ScheduleApiFactory implements Factory<ScheduleApi> {
  private final NetworkModule module;

  private final Provider<ScheduleApiImpl> provider;

  public ScheduleApiFactory(NetworkModule module, Provider<ScheduleApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScheduleApi get() {
    return provideScheduleApi(module, provider.get());
  }

  public static ScheduleApiFactory create(NetworkModule module,
      Provider<ScheduleApiImpl> provider) {
    return new ScheduleApiFactory(module, provider);
  }

  /**
   * Runs the binding without a factory instance; a null from the module makes checkNotNull throw
   * NullPointerException carrying the message.
   */
  public static ScheduleApi provideScheduleApi(NetworkModule instance,
      ScheduleApiImpl scheduleApi) {
    return Preconditions.checkNotNull(instance.provideScheduleApi(scheduleApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
