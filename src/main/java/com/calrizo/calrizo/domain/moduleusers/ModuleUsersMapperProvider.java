/*
 * Dagger Factory for the ModuleUsersMapper binding: each get pulls a ModuleUserDbMapper from its
 * provider and returns it through ModuleUsersModule.provideUserDbMapper.
 */
package com.calrizo.calrizo.domain.moduleusers;

import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUserDbMapper;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleUsersMapperProvider implements Factory<ModuleUsersMapper> {
  private final ModuleUsersModule module;

  /**
   * Supplies the concrete database mapper; the field name does not match what it holds.
   */
  private final Provider<ModuleUserDbMapper> fetcherProvider;

  public ModuleUsersMapperProvider(ModuleUsersModule module,
      Provider<ModuleUserDbMapper> fetcherProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public ModuleUsersMapper get() {
    return provideUserDbMapper(module, fetcherProvider.get());
  }

  public static ModuleUsersMapper provideUserDbMapper(ModuleUsersModule instance,
      ModuleUserDbMapper mapper) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserDbMapper(mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
