package com.calrizo.calrizo.bg.synchronize.filesync;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import d.a.c_2;
import d.a.e_2;

public final class BroadcasterFactory implements c_2<LocalBroadcaster> {
  public static LocalBroadcaster provideBroadcaster(SyncServiceModule instance) {
    LocalBroadcaster broadcaster = instance.provideBroadcaster();
    // Fails fast if the module returns null.
    e_2.c(broadcaster, "Cannot return null from a non-@Nullable @Provides method");
    return broadcaster;
  }
}
