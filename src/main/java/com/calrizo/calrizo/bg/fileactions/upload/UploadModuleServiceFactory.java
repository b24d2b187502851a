/*
 * Exposes the module's stored service as the UploadErrorListener and rejects null with a
 * NullPointerException. The static helper wraps one module call in a new factory, so it returns
 * the same service every time.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadModuleServiceFactory implements Factory<UploadErrorListener> {
  private final UploadModule module;

  public UploadModuleServiceFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public UploadErrorListener get() {
    UploadErrorListener provided = module.provideService();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadErrorListener provideService(UploadModule instance) {
    return new UploadModuleServiceFactory(instance).get();
  }
}
