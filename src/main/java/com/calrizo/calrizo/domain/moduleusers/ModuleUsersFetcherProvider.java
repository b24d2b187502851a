/*
 * Dagger Factory for the ModuleUsersUseCase binding: each get pulls a ModuleUsersRemoteFetcher
 * from its provider and passes it through ModuleUsersModule.
 */
package com.calrizo.calrizo.domain.moduleusers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleUsersFetcherProvider implements Factory<ModuleUsersUseCase> {
  private final ModuleUsersModule module;

  private final Provider<ModuleUsersRemoteFetcher> fetcherProvider;

  public ModuleUsersFetcherProvider(ModuleUsersModule module,
      Provider<ModuleUsersRemoteFetcher> fetcherProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public ModuleUsersUseCase get() {
    return provideModuleUsersFetcher(module, fetcherProvider.get());
  }

  public static ModuleUsersUseCase provideModuleUsersFetcher(ModuleUsersModule instance,
      ModuleUsersRemoteFetcher fetcher) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so get never hands out null.
    return Preconditions.checkNotNull(instance.provideModuleUsersFetcher(fetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
