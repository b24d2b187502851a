/*
 * Supplies the FileCreator binding through FilesUseCaseModule.provideFileStore. get() obtains a
 * FileCreatorImpl from fileCreatorProvider on each call and returns the module's result. The
 * static method does the same for an instance the caller holds.
 */
package com.calrizo.calrizo.files.usecase;

import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.d.k.f.files.FileCreatorImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileStoreProvider implements Factory<FileCreator> {
  private final FilesUseCaseModule module;

  private final Provider<FileCreatorImpl> fileCreatorProvider;

  public FileStoreProvider(FilesUseCaseModule module,
      Provider<FileCreatorImpl> fileCreatorProvider) {
    this.module = module;
    this.fileCreatorProvider = fileCreatorProvider;
  }

  @Override
  public FileCreator get() {
    // checkNotNull rejects a null from provideFileStore with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFileStore(fileCreatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FileCreator provideFileStore(FilesUseCaseModule module,
      FileCreatorImpl fileCreator) {
    return Preconditions.checkNotNull(
        module.provideFileStore(fileCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
