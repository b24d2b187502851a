/*
 * Supplies the FileDownloader binding: routes FileDownloaderImpl through InteractorsModule,
 * rejects null with Dagger's precondition, and returns that same instance.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.d.k.n.filedownload.FileDownloader;
import com.calrizo.calrizo.d.k.n.filedownload.FileDownloaderImpl;

import dagger.internal.Preconditions;

public final class MoveInteractorProvider {
  public static FileDownloader provideMove(
      InteractorsModule instance, FileDownloaderImpl move) {
    instance.provideMoveInteractor(move);
    Preconditions.checkNotNull(move, "Cannot return null from a non-@Nullable @Provides method");
    return move;
  }
}
