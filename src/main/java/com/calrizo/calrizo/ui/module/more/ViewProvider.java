/*
 * Supplies the ModuleFragmentView held by MoreFragmentModule, which is the fragment itself.
 */
package com.calrizo.calrizo.ui.module.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvider implements Factory<ModuleFragmentView> {
  private final MoreFragmentModule module;

  public ViewProvider(MoreFragmentModule module) {
    this.module = module;
  }

  @Override
  public ModuleFragmentView get() {
    return module.provideView();
  }

  public static ModuleFragmentView get(MoreFragmentModule module) {
    // The static form fails fast if the module holds no view.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
