package com.calrizo.calrizo.bg.fileactions.delete;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the FileDeleterImpl from its provider as a FileDeleter; a null
 * result throws instead of being injected.
 */
public final class DeleteFilesModuleProvideFileDeleterFactory implements Factory<FileDeleter> {
  private final DeleteFilesModule module;
  
  private final Provider<FileDeleterImpl> fileDeleterProvider;
  
  public DeleteFilesModuleProvideFileDeleterFactory(DeleteFilesModule module,
      Provider<FileDeleterImpl> fileDeleterProvider) {
    this.module = module;
    this.fileDeleterProvider = fileDeleterProvider;
  }
  
  @Override
  public FileDeleter get() {
    return proxyProvideFileDeleter(module, fileDeleterProvider.get());
  }
  
  public static FileDeleter proxyProvideFileDeleter(DeleteFilesModule instance,
      FileDeleterImpl fileDeleter) {
    return Preconditions.checkNotNull(instance.provideFileDeleter(fileDeleter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
