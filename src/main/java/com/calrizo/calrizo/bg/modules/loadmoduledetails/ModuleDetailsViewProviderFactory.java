/*
 * Supplies the ModuleDetailsView held by LoadModuleDetailsModule, which is the service given to
 * its constructor, and refuses a null result through checkNotNull.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModuleDetailsViewProviderFactory implements Factory<ModuleDetailsView> {
  private final LoadModuleDetailsModule module;

  public ModuleDetailsViewProviderFactory(LoadModuleDetailsModule module) {
    this.module = module;
  }

  @Override
  public ModuleDetailsView get() {
    return provideView(module);
  }

  public static ModuleDetailsView provideView(LoadModuleDetailsModule instance) {
    // Every call returns the same view object the module stored.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
