/*
 * Supplies CalriZoApi: each get() asks the provider for a Retrofit.Builder and lets
 * NetworkModule.provideMainApi finish and build it, so every call makes a new Retrofit instance
 * and service proxy.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.CalriZoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds CalriZoApi on the fixed API host with the RxJava 2 adapter, using the builder the provider
 * yields.
 */
@SuppressWarnings("all")
public final class MainApiFactory implements Factory<CalriZoApi> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> provider;

  public MainApiFactory(NetworkModule module, Provider<Retrofit.Builder> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CalriZoApi get() {
    return provideMainApi(module, provider.get());
  }

  public static MainApiFactory create(NetworkModule module, Provider<Retrofit.Builder> provider) {
    return new MainApiFactory(module, provider);
  }

  /**
   * The builder is changed in place, with its base URL set and the Rx adapter appended, so any
   * other holder of the same builder sees those settings.
   */
  public static CalriZoApi provideMainApi(NetworkModule instance, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(instance.provideMainApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
