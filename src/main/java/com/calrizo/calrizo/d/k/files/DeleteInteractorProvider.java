/*
 * Supplies the DeleteFilesInteractor binding: routes the implementation through InteractorsModule,
 * rejects null, and returns that same instance.
 */
package com.calrizo.calrizo.d.k.files;

import dagger.internal.Preconditions;

public final class DeleteInteractorProvider {
  public static DeleteFilesInteractor provideDelete(
      InteractorsModule instance, DeleteFilesInteractorImpl delete) {
    instance.provideDeleteInteractor(delete);
    Preconditions.checkNotNull(delete, "Cannot return null from a non-@Nullable @Provides method");
    return delete;
  }
}
