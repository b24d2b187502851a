package com.calrizo.calrizo.bg.synchronize.filesync;

import d.a.c_2;
import d.a.e_2;

public final class ControllerFactory implements c_2<SyncController> {
  public static SyncController provideController(SyncServiceModule instance, FileSyncTask task) {
    // The module's result is discarded; the task passed in is returned after the null check.
    instance.provideController(task);
    e_2.c(task, "Cannot return null from a non-@Nullable @Provides method");
    return task;
  }
}
