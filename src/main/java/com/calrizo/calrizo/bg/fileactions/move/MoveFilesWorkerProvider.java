/*
 * Dagger factory for the worker interface. It gets an implementation from its provider, passes it
 * through the module's binding method and returns it after a null check.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoveFilesWorkerProvider implements Factory<MoveFilesWorker> {
  private final MoveFilesModule module;
  private final Provider<MoveFilesWorkerImpl> workerImplProvider;

  public MoveFilesWorkerProvider(
      MoveFilesModule module, Provider<MoveFilesWorkerImpl> workerImplProvider) {
    this.module = module;
    this.workerImplProvider = workerImplProvider;
  }

  @Override
  public MoveFilesWorker get() {
    return bindWorker(module, workerImplProvider.get());
  }

  public static MoveFilesWorker bindWorker(MoveFilesModule module, MoveFilesWorkerImpl worker) {
    // The module only returns its argument, so its result is dropped and the argument itself is
    // returned.
    module.bindWorker(worker);
    // Throws if the implementation provider produced null.
    Preconditions.checkNotNull(worker, "Cannot return null from a non-@Nullable @Provides method");
    return worker;
  }
}
