package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.MainApi;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;
import retrofit2.r.b_2;

/**
 * Builds MainApi on the fixed API host with the RxJava 2 adapter, using the builder the provider
 * yields.
 */
@SuppressWarnings("all")
public final class MainApiFactory implements c_2<MainApi> {
  private final NetworkModule module;

  private final a_2<b_2> provider;

  public MainApiFactory(NetworkModule module, a_2<b_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MainApi get() {
    return provideMainApi(module, provider.get());
  }

  public static MainApiFactory create(NetworkModule module, a_2<b_2> provider) {
    return new MainApiFactory(module, provider);
  }

  public static MainApi provideMainApi(NetworkModule instance, b_2 retrofitBuilder) {
    // The message marks this binding as non-nullable.
    return e_2.c(instance.provideMainApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
