/*
 * Dagger factory that builds a new worker implementation on each get, taking the listener from its
 * provider at that moment.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MoveFilesWorkerImplFactory implements Factory<MoveFilesWorkerImpl> {
  private final Provider<MoveFilesListener> serviceProvider;

  public MoveFilesWorkerImplFactory(Provider<MoveFilesListener> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MoveFilesWorkerImpl get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static path for callers that already have the listener at hand.
   */
  public static MoveFilesWorkerImpl newInstance(MoveFilesListener service) {
    return new MoveFilesWorkerImpl(service);
  }
}
