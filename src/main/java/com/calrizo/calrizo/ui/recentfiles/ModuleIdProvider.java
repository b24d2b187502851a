/*
 * Supplies the module id from RecentFilesModule, which is -1 when absent.
 */
package com.calrizo.calrizo.ui.recentfiles;

import dagger.internal.Factory;

public final class ModuleIdProvider {
  public static int provideModuleId(RecentFilesModule instance) {
    return instance.getModuleId();
  }
}
