package com.calrizo.calrizo.bg.fileactions.copy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the module's listener, which is the service itself; a null result
 * throws.
 */
public final class CopyFilesModuleProvideListenerFactory implements Factory<CopyFilesCallbacks> {
  private final CopyFilesModule module;
  
  public CopyFilesModuleProvideListenerFactory(CopyFilesModule module) {
    this.module = module;
  }
  
  @Override
  public CopyFilesCallbacks get() {
    return proxyProvideListener(module);
  }
  
  public static CopyFilesCallbacks proxyProvideListener(CopyFilesModule instance) {
    return Preconditions.checkNotNull(instance.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
