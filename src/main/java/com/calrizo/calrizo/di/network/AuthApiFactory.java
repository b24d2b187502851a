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
public final class AuthApiFactory implements Factory<PasswordResetApi> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> provider;

  public AuthApiFactory(NetworkModule module, Provider<Retrofit.Builder> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PasswordResetApi get() {
    return provideAuthApi(module, provider.get());
  }

  public static AuthApiFactory create(NetworkModule module, Provider<Retrofit.Builder> provider) {
    return new AuthApiFactory(module, provider);
  }

  public static PasswordResetApi provideAuthApi(NetworkModule instance,
      Retrofit.Builder retrofitBuilder) {
    // The message marks this binding as non-nullable.
    return Preconditions.checkNotNull(instance.provideAuthApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
