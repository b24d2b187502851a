/*
 * Dagger factory for UserSearchApi. get() pulls a Retrofit.Builder and a CredentialsStore from
 * their providers and hands both, with the stored NetworkModule, to the static
 * provideUserSearchApi, which rejects a null result.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds UserSearchApi from a builder plus the credentials store. The store's base URL is read at
 * each get(), so a changed URL only takes effect for APIs built afterwards.
 */
@SuppressWarnings("all")
public final class UserSearchApiFactory implements Factory<UserSearchApi> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> provider;

  /**
   * Supplies the CredentialsStore that provideUserSearchApi receives as settings.
   */
  private final Provider<CredentialsStore> settingsProvider;

  public UserSearchApiFactory(NetworkModule module, Provider<Retrofit.Builder> provider,
      Provider<CredentialsStore> settingsProvider) {
    this.module = module;
    this.provider = provider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UserSearchApi get() {
    // Both providers are asked on every call, so the builder and the store may be new instances
    // each time.
    return provideUserSearchApi(module, provider.get(), settingsProvider.get());
  }

  /**
   * Only stores the module and providers; neither provider is asked before get().
   */
  public static UserSearchApiFactory create(NetworkModule module, Provider<Retrofit.Builder> provider,
      Provider<CredentialsStore> settingsProvider) {
    return new UserSearchApiFactory(module, provider, settingsProvider);
  }

  /**
   * Callable without a factory instance. The module's result is returned unchanged unless it is
   * null, in which case NullPointerException is thrown with the fixed message.
   */
  public static UserSearchApi provideUserSearchApi(NetworkModule instance, Retrofit.Builder retrofitBuilder,
      CredentialsStore settings) {
    // The message marks this binding as non-nullable.
    return Preconditions.checkNotNull(instance.provideUserSearchApi(retrofitBuilder, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
