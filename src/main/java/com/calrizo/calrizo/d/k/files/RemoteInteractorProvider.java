/*
 * Supplies the RemoteFileInteractor binding: routes the implementation through InteractorsModule,
 * rejects null, and returns that same instance.
 */
package com.calrizo.calrizo.d.k.files;

import dagger.internal.Preconditions;

public final class RemoteInteractorProvider {
  public static RemoteFileInteractor provideRemote(
      InteractorsModule instance, RemoteFileInteractorImpl remote) {
    instance.provideRemoteInteractor(remote);
    Preconditions.checkNotNull(remote, "Cannot return null from a non-@Nullable @Provides method");
    return remote;
  }
}
