/*
 * Gets a LocalBroadcaster from SyncServiceModule and returns it, throwing a NullPointerException
 * with Dagger's message if the module returned null.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Preconditions;

public final class BroadcasterFactory {
  public static LocalBroadcaster provideBroadcaster(SyncServiceModule instance) {
    LocalBroadcaster broadcaster = instance.provideBroadcaster();
    Preconditions.checkNotNull(broadcaster, "Cannot return null from a non-@Nullable @Provides method");
    return broadcaster;
  }
}
