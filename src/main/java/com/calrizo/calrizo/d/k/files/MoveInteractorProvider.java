package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.domain.interactors.files.download.FileDownloader;
import com.calrizo.calrizo.domain.interactors.files.download.FileDownloaderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the downloader implementation bound to FileDownloader after a null check.
 */
public final class MoveInteractorProvider implements Factory<FileDownloader> {
  public static FileDownloader provideMove(
      InteractorsModule instance, FileDownloaderImpl move) {
    instance.provideMoveInteractor(move);
    Preconditions.checkNotNull(move, "Cannot return null from a non-@Nullable @Provides method");
    return move;
  }
}
