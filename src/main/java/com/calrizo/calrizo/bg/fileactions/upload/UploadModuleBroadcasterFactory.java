/*
 * Adapts UploadModule.provideBroadcaster to the injection Factory type and throws a
 * NullPointerException if the module returns null. The static helper builds a single-use factory
 * for one call, so each use yields a new broadcaster.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadModuleBroadcasterFactory implements Factory<LocalBroadcaster> {
  private final UploadModule module;

  public UploadModuleBroadcasterFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcaster get() {
    LocalBroadcaster provided = module.provideBroadcaster();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalBroadcaster provideBroadcaster(UploadModule instance) {
    return new UploadModuleBroadcasterFactory(instance).get();
  }
}
