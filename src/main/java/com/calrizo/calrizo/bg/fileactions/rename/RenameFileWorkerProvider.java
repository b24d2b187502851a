/*
 * Dagger factory for the rename worker interface. It gets an implementation from its provider,
 * passes it through the module's binding method and returns it after a null check.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenameFileWorkerProvider implements Factory<RenameFileWorker> {
  private final RenameFileModule module;
  private final Provider<RenameFileWorkerImpl> workerImplProvider;

  public RenameFileWorkerProvider(
      RenameFileModule module, Provider<RenameFileWorkerImpl> workerImplProvider) {
    this.module = module;
    this.workerImplProvider = workerImplProvider;
  }

  @Override
  public RenameFileWorker get() {
    return bindWorker(module, workerImplProvider.get());
  }

  public static RenameFileWorker bindWorker(RenameFileModule module, RenameFileWorkerImpl worker) {
    // The module only returns its argument, so its result is dropped and the argument itself is
    // returned.
    module.bindWorker(worker);
    // Throws if the implementation provider produced null.
    Preconditions.checkNotNull(worker, "Cannot return null from a non-@Nullable @Provides method");
    return worker;
  }
}
