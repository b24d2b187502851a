package com.calrizo.calrizo.di.network;

import okhttp3.OkHttpClient;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;
import retrofit2.r.b_2;

/**
 * Each get() asks the provider for a client and wraps it in a newly created builder.
 */
@SuppressWarnings("all")
public final class RetrofitBuilderFactory implements c_2<b_2> {
  private final NetworkModule module;

  private final a_2<OkHttpClient> provider;

  public RetrofitBuilderFactory(NetworkModule module, a_2<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public b_2 get() {
    // A new client from the provider gives each builder, and every API made from it, its own
    // connection pool.
    return provideRetrofitBuilder(module, provider.get());
  }

  public static RetrofitBuilderFactory create(NetworkModule module,
      a_2<OkHttpClient> provider) {
    return new RetrofitBuilderFactory(module, provider);
  }

  public static b_2 provideRetrofitBuilder(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // The message marks this binding as non-nullable.
    return e_2.c(instance.provideRetrofitBuilder(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
