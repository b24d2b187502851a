package com.calrizo.calrizo.bg.fileactions.delete;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that creates a new LocalBroadcaster on each get(); it throws if the module
 * returns null.
 */
public final class DeleteFilesModuleProvideBroadcastManagerFactory implements Factory<LocalBroadcaster> {
  private final DeleteFilesModule module;
  
  public DeleteFilesModuleProvideBroadcastManagerFactory(DeleteFilesModule module) {
    this.module = module;
  }
  
  @Override
  public LocalBroadcaster get() {
    return proxyProvideBroadcastManager(module);
  }
  
  public static LocalBroadcaster proxyProvideBroadcastManager(DeleteFilesModule instance) {
    return Preconditions.checkNotNull(instance.provideBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
