/*
 * Dagger Factory that builds a new ModuleUsersRemoteFetcher on each get, using the module service
 * and credentials store resolved from its two providers.
 */
package com.calrizo.calrizo.domain.moduleusers;

import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleUsersRemoteFetcherFactory implements Factory<ModuleUsersRemoteFetcher> {
  private final Provider<ModuleService> apiProvider;

  private final Provider<CredentialsStore> sessionProvider;

  public ModuleUsersRemoteFetcherFactory(Provider<ModuleService> apiProvider,
      Provider<CredentialsStore> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ModuleUsersRemoteFetcher get() {
    return newModuleUsersRemoteFetcher(apiProvider.get(), sessionProvider.get());
  }

  /**
   * Static path that builds the fetcher from already-resolved dependencies; it works because this
   * class shares the fetcher's package and can reach its package-private constructor.
   */
  public static ModuleUsersRemoteFetcher newModuleUsersRemoteFetcher(ModuleService api,
      CredentialsStore session) {
    return new ModuleUsersRemoteFetcher(api, session);
  }
}
