/*
 * Supplies FileOpenUseCase through FilesUseCaseModule. get() takes a FileOpenUseCaseImpl from
 * useCaseProvider on each call and returns what provideFileOpenUseCase gives back. The static
 * method runs the same module call on an instance passed in.
 */
package com.calrizo.calrizo.files.usecase;

import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCaseImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileOpenUseCaseProvider implements Factory<FileOpenUseCase> {
  private final FilesUseCaseModule module;

  private final Provider<FileOpenUseCaseImpl> useCaseProvider;

  public FileOpenUseCaseProvider(FilesUseCaseModule module,
      Provider<FileOpenUseCaseImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FileOpenUseCase get() {
    // A null result from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFileOpenUseCase(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FileOpenUseCase provideFileOpenUseCase(FilesUseCaseModule module,
      FileOpenUseCaseImpl useCase) {
    return Preconditions.checkNotNull(
        module.provideFileOpenUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
