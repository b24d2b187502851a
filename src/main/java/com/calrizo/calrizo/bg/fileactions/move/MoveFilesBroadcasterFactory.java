/*
 * Dagger factory that hands out the LocalBroadcaster from MoveFilesModule. It calls the module on
 * every get, and the module builds a new broadcaster on each call.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoveFilesBroadcasterFactory implements Factory<LocalBroadcaster> {
  private final MoveFilesModule module;

  public MoveFilesBroadcasterFactory(MoveFilesModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcaster get() {
    return provideBroadcaster(module);
  }

  public static LocalBroadcaster provideBroadcaster(MoveFilesModule module) {
    LocalBroadcaster provided = module.provideBroadcaster();
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
