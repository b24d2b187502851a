/*
 * Supplies ModuleDetailsLoader by taking a ModuleDetailsLoaderImpl from its provider and passing
 * it through LoadModuleDetailsModule.provideLoader, which returns it typed as the interface.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModuleDetailsLoaderProviderFactory implements Factory<ModuleDetailsLoader> {
  private final LoadModuleDetailsModule module;

  private final Provider<ModuleDetailsLoaderImpl> loaderProvider;

  public ModuleDetailsLoaderProviderFactory(LoadModuleDetailsModule module,
      Provider<ModuleDetailsLoaderImpl> loaderProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public ModuleDetailsLoader get() {
    return provideLoader(module, loaderProvider.get());
  }

  public static ModuleDetailsLoader provideLoader(LoadModuleDetailsModule instance,
      ModuleDetailsLoaderImpl loader) {
    // checkNotNull throws a NullPointerException with this message if provideLoader returns null.
    return Preconditions.checkNotNull(instance.provideLoader(loader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
