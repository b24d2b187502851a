package com.calrizo.calrizo.ui.module.overview;

import dagger.internal.Factory;

public final class ModuleIdFactory implements Factory<Integer> {
  /**
   * Provides the module id, which is -1 when no argument was set.
   */
  public static int getModuleId(OverviewModule instance) {
    return instance.getModuleId();
  }
}
