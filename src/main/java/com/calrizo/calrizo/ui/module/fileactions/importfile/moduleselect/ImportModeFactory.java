/*
 * Supplies the import mode by asking ModuleSelectModule on each get(). The module yields -1 when
 * the fragment or its arguments are missing.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import dagger.internal.Factory;

public final class ImportModeFactory implements Factory<Integer> {
  private final ModuleSelectModule module;

  public ImportModeFactory(ModuleSelectModule module) {
    this.module = module;
  }


    public static int provideImportMode(ModuleSelectModule instance) {
        return instance.getImportModeArg();
    }

  @Override
  public Integer get() {
    return provideImportMode(module);
  }
}
