package com.calrizo.calrizo.bg.synchronize.autosync;

import d.a.c_2;
import d.a.e_2;

public final class AutoSyncHostFactory implements c_2<AutoSyncHost> {
  /**
   * Fails if the module returns null.
   */
  public static AutoSyncHost provideHost(AutoSyncServiceModule module) {
    AutoSyncHost host = module.provideHost();
    e_2.c(host, "Cannot return null from a non-@Nullable @Provides method");
    return host;
  }
}
