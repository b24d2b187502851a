/*
 * Supplies the module id by asking ModuleSelectModule on each get(). The module yields -1 when the
 * fragment or its arguments are missing.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import dagger.internal.Factory;

public final class ModuleIdFactory implements Factory<Integer> {
  private final ModuleSelectModule module;

  public ModuleIdFactory(ModuleSelectModule module) {
    this.module = module;
  }


    public static int provideModuleId(ModuleSelectModule instance) {
        return instance.getModuleIdArg();
    }

  @Override
  public Integer get() {
    return provideModuleId(module);
  }
}
