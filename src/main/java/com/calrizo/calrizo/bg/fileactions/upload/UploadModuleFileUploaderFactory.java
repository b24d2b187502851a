/*
 * Resolves FileUploader by getting a FileUploaderImpl from its provider, passing it through
 * UploadModule and null-checking the result.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadModuleFileUploaderFactory implements Factory<FileUploader> {
  private final UploadModule module;

  private final Provider<FileUploaderImpl> fileUploaderImplProvider;

  public UploadModuleFileUploaderFactory(
      UploadModule module, Provider<FileUploaderImpl> fileUploaderImplProvider) {
    this.module = module;
    this.fileUploaderImplProvider = fileUploaderImplProvider;
  }

  @Override
  public FileUploader get() {
    FileUploaderImpl fileUploaderImpl = fileUploaderImplProvider.get();
    FileUploader provided = module.provideFileUploader(fileUploaderImpl);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module but returns the argument it received, not the module's return value; with the
   * shown module these are the same object. A null argument throws NullPointerException.
   */
  public static FileUploader provideFileUploader(UploadModule instance,
      FileUploaderImpl fileUploaderImpl) {
    // The module hands the implementation straight through.
    instance.provideFileUploader(fileUploaderImpl);
    Preconditions.checkNotNull(fileUploaderImpl, "Cannot return null from a non-@Nullable @Provides method");
    return fileUploaderImpl;
  }
}
