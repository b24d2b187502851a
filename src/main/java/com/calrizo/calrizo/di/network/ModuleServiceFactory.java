/*
 * Supplies ModuleService by pulling a ModuleServiceImpl from the provider on each get() and
 * returning it through NetworkModule.provideModuleService, which adds nothing but the interface
 * type.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.module.ModuleServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ModuleServiceFactory implements Factory<ModuleService> {
  private final NetworkModule module;

  private final Provider<ModuleServiceImpl> provider;

  public ModuleServiceFactory(NetworkModule module, Provider<ModuleServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ModuleService get() {
    return provideModuleService(module, provider.get());
  }

  public static ModuleServiceFactory create(NetworkModule module,
      Provider<ModuleServiceImpl> provider) {
    return new ModuleServiceFactory(module, provider);
  }

  /**
   * Callable statically with an explicit module; a null from the module fails fast with
   * NullPointerException and the message instead of reaching injection sites.
   */
  public static ModuleService provideModuleService(NetworkModule instance,
      ModuleServiceImpl moduleService) {
    return Preconditions.checkNotNull(instance.provideModuleService(moduleService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
