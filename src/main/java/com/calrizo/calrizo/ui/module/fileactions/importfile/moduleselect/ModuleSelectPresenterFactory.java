/*
 * Provides the ModuleSelectPresenter by taking a ModuleSelectPresenterImpl from its provider and
 * passing it through the module's providePresenter. That method returns the same object it is
 * given. A null from the provider fails with NullPointerException carrying the given message.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleSelectPresenterFactory implements Factory<ModuleSelectPresenter> {
  private final ModuleSelectModule module;
  private final Provider<ModuleSelectPresenterImpl> presenterImplProvider;

  public ModuleSelectPresenterFactory(ModuleSelectModule module, Provider<ModuleSelectPresenterImpl> presenterImplProvider) {
    this.module = module;
    this.presenterImplProvider = presenterImplProvider;
  }


    public static ModuleSelectPresenter providePresenter(ModuleSelectModule instance, ModuleSelectPresenterImpl presenterImpl) {
        instance.providePresenter(presenterImpl);
        Preconditions.checkNotNull(presenterImpl, "Cannot return null from a non-@Nullable @Provides method");
        return presenterImpl;
    }

  @Override
  public ModuleSelectPresenter get() {
    // Each get() asks the impl provider again; whether that yields a fresh object depends on that
    // provider.
    return providePresenter(module, presenterImplProvider.get());
  }
}
