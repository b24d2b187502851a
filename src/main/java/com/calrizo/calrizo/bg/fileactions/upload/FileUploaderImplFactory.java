/*
 * Builds FileUploaderImpl instances for injection: get() pulls a fresh error listener and importer
 * from the providers on each call and passes them to newInstance, which can also be called
 * directly when the dependencies are already at hand.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FileUploaderImplFactory implements Factory<FileUploaderImpl> {
  private final Provider<UploadErrorListener> errorListenerProvider;

  private final Provider<FileImportInteractor> fileImporterProvider;

  public FileUploaderImplFactory(Provider<UploadErrorListener> errorListenerProvider,
      Provider<FileImportInteractor> fileImporterProvider) {
    this.errorListenerProvider = errorListenerProvider;
    this.fileImporterProvider = fileImporterProvider;
  }

  @Override
  public FileUploaderImpl get() {
    return newInstance(errorListenerProvider.get(), fileImporterProvider.get());
  }

  /**
   * Reaches the package-private constructor, so it only works from this package.
   */
  public static FileUploaderImpl newInstance(UploadErrorListener errorListener,
      FileImportInteractor fileImporter) {
    return new FileUploaderImpl(errorListener, fileImporter);
  }
}
