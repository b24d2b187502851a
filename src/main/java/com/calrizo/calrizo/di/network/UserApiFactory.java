package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.data.session.CredentialsStore;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;
import retrofit2.r.b_2;

/**
 * Builds UserSearchApi from a builder plus the credentials store. The store's base URL is read at
 * each get(), so a changed URL only takes effect for APIs built afterwards.
 */
@SuppressWarnings("all")
public final class UserApiFactory implements c_2<UserSearchApi> {
  private final NetworkModule module;

  private final a_2<b_2> provider;

  private final a_2<CredentialsStore> settingsProvider;

  public UserApiFactory(NetworkModule module, a_2<b_2> provider,
      a_2<CredentialsStore> settingsProvider) {
    this.module = module;
    this.provider = provider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UserSearchApi get() {
    // Both providers are asked on every call, so the builder and the store may be new instances
    // each time.
    return provideUserApi(module, provider.get(), settingsProvider.get());
  }

  public static UserApiFactory create(NetworkModule module, a_2<b_2> provider,
      a_2<CredentialsStore> settingsProvider) {
    return new UserApiFactory(module, provider, settingsProvider);
  }

  public static UserSearchApi provideUserApi(NetworkModule instance, b_2 retrofitBuilder,
      CredentialsStore settings) {
    // The message marks this binding as non-nullable.
    return e_2.c(instance.provideUserApi(retrofitBuilder, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
