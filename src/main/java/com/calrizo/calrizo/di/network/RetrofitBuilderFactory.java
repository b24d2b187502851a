/*
 * Supplies a Retrofit.Builder: each get() takes a client from the provider, and
 * NetworkModule.provideRetrofitBuilder wraps it in a new builder with a Gson converter and no base
 * URL.
 */
package com.calrizo.calrizo.di.network;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> provider;

  public RetrofitBuilderFactory(NetworkModule module, Provider<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module, provider.get());
  }

  public static RetrofitBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient> provider) {
    return new RetrofitBuilderFactory(module, provider);
  }

  /**
   * Because a new builder is made per call, base URLs and adapters that one consumer sets do not
   * carry over to the next get().
   */
  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
