/*
 * Sets the service's syncTask, casting the Object argument to AutoSyncTask.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

public final class AutoSyncService_MembersInjector {
  public static void injectSyncTask(AutoSyncService instance, Object syncTask) {
    instance.syncTask = (AutoSyncTask) syncTask;
  }
}
