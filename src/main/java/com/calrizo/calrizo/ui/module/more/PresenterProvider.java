/*
 * Factory that takes a ModulePresenterImpl from its provider and returns it as the ModulePresenter
 * binding through MoreFragmentModule.
 */
package com.calrizo.calrizo.ui.module.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<ModulePresenter> {
  private final MoreFragmentModule module;

  private final Provider<ModulePresenterImpl> implProvider;

  public PresenterProvider(MoreFragmentModule module,
      Provider<ModulePresenterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ModulePresenter get() {
    return module.providePresenter(implProvider.get());
  }

  public static ModulePresenter get(MoreFragmentModule module, ModulePresenterImpl impl) {
    // The static path rejects a null result with this message, while the instance get passes the
    // module's result straight through.
    return Preconditions.checkNotNull(module.providePresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
