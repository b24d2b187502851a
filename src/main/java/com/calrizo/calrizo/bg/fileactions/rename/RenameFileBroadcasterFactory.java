/*
 * Dagger factory that hands out the LocalBroadcaster from RenameFileModule. It calls the module on
 * every get, and the module creates a new broadcaster on each call.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenameFileBroadcasterFactory implements Factory<LocalBroadcaster> {
  private final RenameFileModule module;

  public RenameFileBroadcasterFactory(RenameFileModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcaster get() {
    return provideBroadcaster(module);
  }

  public static LocalBroadcaster provideBroadcaster(RenameFileModule module) {
    LocalBroadcaster provided = module.provideBroadcaster();
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
