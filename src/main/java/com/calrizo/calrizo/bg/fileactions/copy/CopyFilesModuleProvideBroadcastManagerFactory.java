package com.calrizo.calrizo.bg.fileactions.copy;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that creates a new LocalBroadcaster on each get(); it fails fast if the module
 * returns null.
 */
public final class CopyFilesModuleProvideBroadcastManagerFactory implements Factory<LocalBroadcaster> {
  private final CopyFilesModule module;
  
  public CopyFilesModuleProvideBroadcastManagerFactory(CopyFilesModule module) {
    this.module = module;
  }
  
  @Override
  public LocalBroadcaster get() {
    return proxyProvideBroadcastManager(module);
  }
  
  public static LocalBroadcaster proxyProvideBroadcastManager(CopyFilesModule instance) {
    return Preconditions.checkNotNull(instance.provideBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
