/*
 * Dagger factory for PasswordResetApi. Each get() takes a Retrofit.Builder from the provider and
 * passes it, with the stored NetworkModule, to the static providePasswordResetApi, which returns
 * what the module builds.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.PasswordResetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds PasswordResetApi from the builder the provider yields. That builder is pointed at the
 * fixed auth host during the call.
 */
@SuppressWarnings("all")
public final class PasswordResetApiFactory implements Factory<PasswordResetApi> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> provider;

  public PasswordResetApiFactory(NetworkModule module, Provider<Retrofit.Builder> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PasswordResetApi get() {
    // The provider is asked on every call, so each get() calls the module again with whatever
    // builder the provider yields.
    return providePasswordResetApi(module, provider.get());
  }

  public static PasswordResetApiFactory create(NetworkModule module, Provider<Retrofit.Builder> provider) {
    return new PasswordResetApiFactory(module, provider);
  }

  /**
   * Static, so components can call it with a builder directly; a null from the module throws
   * NullPointerException.
   */
  public static PasswordResetApi providePasswordResetApi(NetworkModule instance,
      Retrofit.Builder retrofitBuilder) {
    // The message marks this binding as non-nullable.
    return Preconditions.checkNotNull(instance.providePasswordResetApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
