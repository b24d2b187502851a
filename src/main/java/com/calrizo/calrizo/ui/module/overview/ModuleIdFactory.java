/*
 * Reads the module id from an OverviewModule, which gives -1 when none is set.
 */
package com.calrizo.calrizo.ui.module.overview;


public final class ModuleIdFactory {
  public static int getModuleId(OverviewModule instance) {
    return instance.getModuleId();
  }
}
