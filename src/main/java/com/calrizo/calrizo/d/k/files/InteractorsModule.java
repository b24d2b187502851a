package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.d.k.files.create.FileCreator;
import com.calrizo.calrizo.d.k.files.create.FileCreatorImpl;
import com.calrizo.calrizo.domain.interactors.files.download.FileDownloader;
import com.calrizo.calrizo.domain.interactors.files.download.FileDownloaderImpl;
import com.calrizo.calrizo.domain.interactors.files.rename.RenameInteractor;
import com.calrizo.calrizo.domain.interactors.files.rename.RenameInteractorImpl;

/**
 * Binds each interactor interface to its implementation.
 */
public class InteractorsModule {

  DeleteFilesInteractor provideDeleteInteractor(DeleteFilesInteractorImpl fileRenamer) {
    return fileRenamer;
  }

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

  RenameInteractor provideRenameInteractor(
      RenameInteractorImpl fileRenamer) {
    return fileRenamer;
  }

}
