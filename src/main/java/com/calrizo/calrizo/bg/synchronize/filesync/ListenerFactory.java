/*
 * Returns the SyncListener held by SyncServiceModule, which is the service that built the module,
 * and throws if it is null.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import dagger.internal.Preconditions;

public final class ListenerFactory {
  public static SyncListener provideListener(SyncServiceModule instance) {
    SyncListener listener = instance.provideListener();
    Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
