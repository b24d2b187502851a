package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.domain.interactors.files.rename.RenameInteractor;
import com.calrizo.calrizo.domain.interactors.files.rename.RenameInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the given rename implementation after a null check.
 */
public final class RenameInteractorProvider implements Factory<RenameInteractor> {
  public static RenameInteractor provideRename(
      InteractorsModule instance, RenameInteractorImpl rename) {
    instance.provideRenameInteractor(rename);
    Preconditions.checkNotNull(rename, "Cannot return null from a non-@Nullable @Provides method");
    return rename;
  }
}
