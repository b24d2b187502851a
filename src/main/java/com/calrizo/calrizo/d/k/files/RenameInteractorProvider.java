/*
 * Supplies the RemoteRenameUseCase binding: passes RemoteRenameAction through InteractorsModule,
 * checks it against null with Dagger's precondition, and returns that same instance as the use
 * case.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameAction;

import dagger.internal.Preconditions;

public final class RenameInteractorProvider {
  public static RemoteRenameUseCase provideRename(
      InteractorsModule instance, RemoteRenameAction rename) {
    instance.provideRenameInteractor(rename);
    Preconditions.checkNotNull(rename, "Cannot return null from a non-@Nullable @Provides method");
    return rename;
  }
}
