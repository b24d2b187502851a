/*
 * Supplies the sync callback stored in FileBadgeSyncModule through Dagger's Factory interface.
 * Each get() call reads it again from the module, and a null callback fails the null check with
 * the given message instead of being passed on.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCallbackFactory implements Factory<FileBadgeSyncCallback> {
  private final FileBadgeSyncModule module;

  public ProvideCallbackFactory(FileBadgeSyncModule module) {
    this.module = module;
  }

  @Override
  public FileBadgeSyncCallback get() {
    return provideCallback(module);
  }

  public static FileBadgeSyncCallback provideCallback(FileBadgeSyncModule fileBadgeSyncModule) {
    FileBadgeSyncCallback callback = fileBadgeSyncModule.getCallback();
    Preconditions.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method");
    return callback;
  }
}
