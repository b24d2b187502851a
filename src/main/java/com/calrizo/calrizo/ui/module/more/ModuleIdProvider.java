/*
 * Supplies the module id from MoreFragmentModule. The instance get returns it boxed as an Integer,
 * and the static one returns a plain int.
 */
package com.calrizo.calrizo.ui.module.more;

import dagger.internal.Factory;

public final class ModuleIdProvider implements Factory<Integer> {
  private final MoreFragmentModule module;

  public ModuleIdProvider(MoreFragmentModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return module.provideModuleId();
  }

  public static int get(MoreFragmentModule module) {
    return module.provideModuleId();
  }
}
