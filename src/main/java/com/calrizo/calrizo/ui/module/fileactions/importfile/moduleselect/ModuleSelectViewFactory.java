/*
 * Provides the ModuleSelectView as the fragment held by ModuleSelectModule. It fails with
 * NullPointerException and the given message when the module holds no fragment.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleSelectViewFactory implements Factory<ModuleSelectView> {
  private final ModuleSelectModule module;

  public ModuleSelectViewFactory(ModuleSelectModule module) {
    this.module = module;
  }


    public static ModuleSelectView provideView(ModuleSelectModule instance) {
        ModuleSelectView view = instance.provideView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

  @Override
  public ModuleSelectView get() {
    return provideView(module);
  }
}
