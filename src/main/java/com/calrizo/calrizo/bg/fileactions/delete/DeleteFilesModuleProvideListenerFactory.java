package com.calrizo.calrizo.bg.fileactions.delete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the listener, which is the delete service itself; a null result
 * throws.
 */
public final class DeleteFilesModuleProvideListenerFactory implements Factory<DeleteFilesListener> {
  private final DeleteFilesModule module;
  
  public DeleteFilesModuleProvideListenerFactory(DeleteFilesModule module) {
    this.module = module;
  }
  
  @Override
  public DeleteFilesListener get() {
    return proxyProvideListener(module);
  }
  
  public static DeleteFilesListener proxyProvideListener(DeleteFilesModule instance) {
    return Preconditions.checkNotNull(instance.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
