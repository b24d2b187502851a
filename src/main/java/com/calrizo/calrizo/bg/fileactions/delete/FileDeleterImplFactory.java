package com.calrizo.calrizo.bg.fileactions.delete;

import com.calrizo.calrizo.settings.ServiceSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory that creates a new FileDeleterImpl on each get() from the three providers.
 */
public final class FileDeleterImplFactory implements Factory<FileDeleterImpl> {
  private final Provider<DeleteFilesListener> listenerProvider;
  
  private final Provider<ServiceSettings> dispatcherProvider;
  
  private final Provider<com.calrizo.calrizo.files.delete.FileDeleter> fileCheckerProvider;
  
  public FileDeleterImplFactory(Provider<DeleteFilesListener> listenerProvider,
      Provider<ServiceSettings> dispatcherProvider,
      Provider<com.calrizo.calrizo.files.delete.FileDeleter> fileCheckerProvider) {
    this.listenerProvider = listenerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.fileCheckerProvider = fileCheckerProvider;
  }
  
  @Override
  public FileDeleterImpl get() {
    return newInstance(listenerProvider.get(), dispatcherProvider.get(), fileCheckerProvider.get());
  }
  
  /**
   * Takes the listener as Object and casts it; anything that is not a DeleteFilesListener throws
   * ClassCastException.
   */
  public static FileDeleterImpl newInstance(Object listener, ServiceSettings dispatcher,
      com.calrizo.calrizo.files.delete.FileDeleter fileChecker) {
    return new FileDeleterImpl((DeleteFilesListener) listener, dispatcher, fileChecker);
  }
}
