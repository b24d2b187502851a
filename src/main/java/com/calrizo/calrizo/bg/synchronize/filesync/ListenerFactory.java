package com.calrizo.calrizo.bg.synchronize.filesync;

import d.a.c_2;
import d.a.e_2;

public final class ListenerFactory implements c_2<SyncListener> {
  /**
   * Returns whichever service built the module.
   */
  public static SyncListener provideListener(SyncServiceModule instance) {
    SyncListener listener = instance.provideListener();
    e_2.c(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
