/*
 * Supplies a LocalBroadcaster built by FileBadgeSyncModule on the service context. createHelper
 * constructs a new broadcaster, so each get() call yields a distinct instance, and a null result
 * throws from the null check.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideServiceHelperFactory implements Factory<LocalBroadcaster> {
  private final FileBadgeSyncModule module;

  public ProvideServiceHelperFactory(FileBadgeSyncModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcaster get() {
    return provideServiceHelper(module);
  }

  public static LocalBroadcaster provideServiceHelper(
      FileBadgeSyncModule fileBadgeSyncModule) {
    LocalBroadcaster broadcaster = fileBadgeSyncModule.createHelper();
    Preconditions.checkNotNull(broadcaster, "Cannot return null from a non-@Nullable @Provides method");
    return broadcaster;
  }
}
