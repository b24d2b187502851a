/*
 * Returns the given AutoSyncRunner as the AutoSyncTask, checking it is not null through Dagger's
 * Preconditions.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

import dagger.internal.Preconditions;

public final class AutoSyncTaskFactory {
  public static AutoSyncTask provideSyncTask(AutoSyncServiceModule module, AutoSyncRunner runner) {
    module.provideSyncTask(runner);
    Preconditions.checkNotNull(runner, "Cannot return null from a non-@Nullable @Provides method");
    return runner;
  }
}
