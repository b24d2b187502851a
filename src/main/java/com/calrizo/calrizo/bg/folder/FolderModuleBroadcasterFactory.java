/*
 * Adapts FolderModule.provideBroadcaster to the injection Factory type and throws a
 * NullPointerException if the module returns null. The static helper builds a single-use factory
 * for one call, so each use yields a new broadcaster.
 */
package com.calrizo.calrizo.bg.folder;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderModuleBroadcasterFactory implements Factory<LocalBroadcaster> {
  private final FolderModule module;

  public FolderModuleBroadcasterFactory(FolderModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcaster get() {
    LocalBroadcaster provided = module.provideBroadcaster();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalBroadcaster provideBroadcaster(FolderModule instance) {
    return new FolderModuleBroadcasterFactory(instance).get();
  }
}
