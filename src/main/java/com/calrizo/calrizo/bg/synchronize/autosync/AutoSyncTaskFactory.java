package com.calrizo.calrizo.bg.synchronize.autosync;

import d.a.c_2;
import d.a.e_2;

public final class AutoSyncTaskFactory implements c_2<AutoSyncTask> {
  /**
   * The module's return value is ignored; the runner is checked and returned.
   */
  public static AutoSyncTask provideSyncTask(AutoSyncServiceModule module, AutoSyncRunner runner) {
    module.provideSyncTask(runner);
    e_2.c(runner, "Cannot return null from a non-@Nullable @Provides method");
    return runner;
  }
}
