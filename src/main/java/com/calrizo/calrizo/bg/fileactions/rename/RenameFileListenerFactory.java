/*
 * Dagger factory that returns the listener held by RenameFileModule. That listener is the service
 * the module was built with, so every get yields that same object.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenameFileListenerFactory implements Factory<RenameFileListener> {
  private final RenameFileModule module;

  public RenameFileListenerFactory(RenameFileModule module) {
    this.module = module;
  }

  @Override
  public RenameFileListener get() {
    return provideListener(module);
  }

  public static RenameFileListener provideListener(RenameFileModule module) {
    RenameFileListener provided = module.provideListener();
    // Throws instead of handing out a null listener.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
