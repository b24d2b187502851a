/*
 * Supplies the FileSaveInteractor binding: routes the implementation through InteractorsModule,
 * rejects null, and returns that same instance.
 */
package com.calrizo.calrizo.d.k.files;

import dagger.internal.Preconditions;

public final class SaveInteractorProvider {
  public static FileSaveInteractor provideSave(
      InteractorsModule instance, FileSaveInteractorImpl save) {
    instance.provideSaveInteractor(save);
    Preconditions.checkNotNull(save, "Cannot return null from a non-@Nullable @Provides method");
    return save;
  }
}
