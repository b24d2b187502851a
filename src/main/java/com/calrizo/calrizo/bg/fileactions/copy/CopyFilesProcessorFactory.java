package com.calrizo.calrizo.bg.fileactions.copy;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory that creates a new CopyFilesProcessor on each get(), wired with the current
 * listener.
 */
public final class CopyFilesProcessorFactory implements Factory<CopyFilesProcessor> {
  private final Provider<CopyFilesCallbacks> listenerProvider;
  
  public CopyFilesProcessorFactory(Provider<CopyFilesCallbacks> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }
  
  @Override
  public CopyFilesProcessor get() {
    return newInstance(listenerProvider.get());
  }
  
  /**
   * Takes Object and casts it; anything that is not a CopyFilesCallbacks throws
   * ClassCastException.
   */
  public static CopyFilesProcessor newInstance(Object listener) {
    return new CopyFilesProcessor((CopyFilesCallbacks) listener);
  }
}
