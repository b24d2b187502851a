/*
 * Null-checks the given FileSyncTask and returns it as the SyncController;
 * SyncServiceModule.provideController, called first, returns that same task.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import dagger.internal.Preconditions;

public final class ControllerFactory {
  public static SyncController provideController(SyncServiceModule instance, FileSyncTask task) {
    instance.provideController(task);
    Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
    return task;
  }
}
