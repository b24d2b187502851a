package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.PasswordResetApi;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;
import retrofit2.r.b_2;

/**
 * Builds PasswordResetApi from the builder the provider yields. That builder is pointed at the
 * fixed auth host during the call.
 */
@SuppressWarnings("all")
public final class AuthApiFactory implements c_2<PasswordResetApi> {
  private final NetworkModule module;

  private final a_2<b_2> provider;

  public AuthApiFactory(NetworkModule module, a_2<b_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PasswordResetApi get() {
    return provideAuthApi(module, provider.get());
  }

  public static AuthApiFactory create(NetworkModule module, a_2<b_2> provider) {
    return new AuthApiFactory(module, provider);
  }

  public static PasswordResetApi provideAuthApi(NetworkModule instance,
      b_2 retrofitBuilder) {
    // The message marks this binding as non-nullable.
    return e_2.c(instance.provideAuthApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
