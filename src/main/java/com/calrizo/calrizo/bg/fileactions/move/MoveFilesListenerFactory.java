/*
 * Dagger factory that returns the listener held by MoveFilesModule. That listener is the service
 * the module was built with, so every get yields the same object.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoveFilesListenerFactory implements Factory<MoveFilesListener> {
  private final MoveFilesModule module;

  public MoveFilesListenerFactory(MoveFilesModule module) {
    this.module = module;
  }

  @Override
  public MoveFilesListener get() {
    return provideListener(module);
  }

  public static MoveFilesListener provideListener(MoveFilesModule module) {
    MoveFilesListener provided = module.provideListener();
    // Throws instead of handing out a null listener.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
