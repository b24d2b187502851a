/*
 * Dagger factory that exposes the module's intent-derived id as a boxed Integer for providers that
 * need it.
 */
package com.calrizo.calrizo.ui.module.grades;

import dagger.internal.Factory;

public final class ModuleIdFactory implements Factory<Integer> {
  private final ModuleGradesModule module;

  public ModuleIdFactory(ModuleGradesModule module) {
    this.module = module;
  }

  public static int provideModuleId(ModuleGradesModule instance) {
    return instance.provideModuleId();
  }

  @Override
  public Integer get() {
    return provideModuleId(module);
  }
}
