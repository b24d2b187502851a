/*
 * Dagger Factory for the ModuleUsersDeleteUseCase binding: each get pulls a ModuleUsersLocalSyncer
 * from its provider and hands it to ModuleUsersModule.provideLocalSyncer.
 */
package com.calrizo.calrizo.domain.moduleusers;

import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersDeleteUseCase;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersLocalSyncer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleUsersLocalSyncerProvider implements Factory<ModuleUsersDeleteUseCase> {
  private final ModuleUsersModule module;

  /**
   * Despite its name, this supplies the local syncer that the module returns as the delete use
   * case.
   */
  private final Provider<ModuleUsersLocalSyncer> fetcherProvider;

  public ModuleUsersLocalSyncerProvider(ModuleUsersModule module,
      Provider<ModuleUsersLocalSyncer> fetcherProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public ModuleUsersDeleteUseCase get() {
    return provideLocalSyncer(module, fetcherProvider.get());
  }

  public static ModuleUsersDeleteUseCase provideLocalSyncer(ModuleUsersModule instance,
      ModuleUsersLocalSyncer local) {
    // A null from the module method becomes a NullPointerException carrying this message rather
    // than a null binding.
    return Preconditions.checkNotNull(instance.provideLocalSyncer(local), "Cannot return null from a non-@Nullable @Provides method");
  }
}
