/*
 * Returns the module's host, which is the AutoSyncService itself, and throws through Preconditions
 * if it is null.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

import dagger.internal.Preconditions;

public final class AutoSyncHostFactory {
  public static AutoSyncHost provideHost(AutoSyncServiceModule module) {
    AutoSyncHost host = module.provideHost();
    Preconditions.checkNotNull(host, "Cannot return null from a non-@Nullable @Provides method");
    return host;
  }
}
