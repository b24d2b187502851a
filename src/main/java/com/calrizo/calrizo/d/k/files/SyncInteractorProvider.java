/*
 * Supplies the SyncFilesInteractor binding: routes the implementation through InteractorsModule,
 * rejects null, and returns that same instance.
 */
package com.calrizo.calrizo.d.k.files;

import dagger.internal.Preconditions;

public final class SyncInteractorProvider {
  public static SyncFilesInteractor provideSync(
      InteractorsModule instance, SyncFilesInteractorImpl sync) {
    instance.provideSyncInteractor(sync);
    Preconditions.checkNotNull(sync, "Cannot return null from a non-@Nullable @Provides method");
    return sync;
  }
}
