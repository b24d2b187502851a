/*
 * Maps each interactor interface to its implementation; every method returns the instance it
 * receives, typed as the interface. The provider classes call these methods and then return that
 * same instance, so the methods fix the types of the bindings rather than build any objects.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.d.k.files.create.FileCreator;
import com.calrizo.calrizo.d.k.files.create.FileCreatorImpl;
import com.calrizo.calrizo.d.k.n.filedownload.FileDownloader;
import com.calrizo.calrizo.d.k.n.filedownload.FileDownloaderImpl;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameAction;

public class InteractorsModule {

  DeleteFilesInteractor provideDeleteInteractor(DeleteFilesInteractorImpl fileRenamer) {
    return fileRenamer;
  }

  /**
   * Returns a FileDownloader; MoveInteractorProvider is the class that calls it.
   */
  FileDownloader provideMoveInteractor(
      FileDownloaderImpl fileRenamer) {
    return fileRenamer;
  }

  FileSaveInteractor provideSaveInteractor(
      FileSaveInteractorImpl fileSaver) {
    return fileSaver;
  }

  RemoteFileInteractor provideRemoteInteractor(
      RemoteFileInteractorImpl remoteFileFetcher) {
    return remoteFileFetcher;
  }

  FileCreator provideCopyInteractor(
      FileCreatorImpl fileCopyier) {
    return fileCopyier;
  }

  SyncFilesInteractor provideSyncInteractor(
      SyncFilesInteractorImpl syncImpl) {
    return syncImpl;
  }

  ConfigurableSyncInteractor provideConfigurableSync(
      ConfigurableSyncInteractorImpl syncImpl) {
    return syncImpl;
  }

  RemoteRenameUseCase provideRenameInteractor(
      RemoteRenameAction fileRenamer) {
    return fileRenamer;
  }

}
