package com.calrizo.calrizo.di.network;

import okhttp3.OkHttpClient;

import d.a.c_2;
import d.a.e_2;

/**
 * Each get() calls the module afresh, which builds a new OkHttpClient every time.
 */
@SuppressWarnings("all")
public final class OkHttpClientFactory implements c_2<OkHttpClient> {
  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static OkHttpClientFactory create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance) {
    // The module either returns a built client or throws; the message marks this binding as
    // non-nullable.
    return e_2.c(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
