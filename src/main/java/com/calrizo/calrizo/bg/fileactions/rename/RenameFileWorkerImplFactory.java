/*
 * Dagger factory that builds a new rename worker on each get, taking the listener from its
 * provider at that moment.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RenameFileWorkerImplFactory implements Factory<RenameFileWorkerImpl> {
  private final Provider<RenameFileListener> serviceProvider;

  public RenameFileWorkerImplFactory(Provider<RenameFileListener> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RenameFileWorkerImpl get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static path for callers that already have the listener at hand.
   */
  public static RenameFileWorkerImpl newInstance(RenameFileListener service) {
    return new RenameFileWorkerImpl(service);
  }
}
