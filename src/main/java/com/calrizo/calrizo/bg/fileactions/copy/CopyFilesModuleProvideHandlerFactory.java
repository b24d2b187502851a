package com.calrizo.calrizo.bg.fileactions.copy;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that gets a processor from its provider and returns it as the handler; a null
 * result throws.
 */
public final class CopyFilesModuleProvideHandlerFactory implements Factory<CopyFilesHandler> {
  private final CopyFilesModule module;
  
  private final Provider<CopyFilesProcessor> processorProvider;
  
  public CopyFilesModuleProvideHandlerFactory(CopyFilesModule module,
      Provider<CopyFilesProcessor> processorProvider) {
    this.module = module;
    this.processorProvider = processorProvider;
  }
  
  @Override
  public CopyFilesHandler get() {
    return proxyProvideHandler(module, processorProvider.get());
  }
  
  /**
   * The processor parameter is typed Object and is cast here, so passing anything other than a
   * CopyFilesProcessor throws ClassCastException.
   */
  public static CopyFilesHandler proxyProvideHandler(CopyFilesModule instance,
      Object processor) {
    return Preconditions.checkNotNull(instance.provideProcessor((CopyFilesProcessor) processor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
