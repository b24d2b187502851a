/*
 * Resolves FolderLoader by getting a FolderLoaderImpl from its provider, passing it through
 * FolderModule and null-checking the result.
 */
package com.calrizo.calrizo.bg.folder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderModuleLoaderFactory implements Factory<FolderLoader> {
  private final FolderModule module;

  private final Provider<FolderLoaderImpl> folderLoaderProvider;

  public FolderModuleLoaderFactory(
      FolderModule module, Provider<FolderLoaderImpl> folderLoaderProvider) {
    this.module = module;
    this.folderLoaderProvider = folderLoaderProvider;
  }

  @Override
  public FolderLoader get() {
    FolderLoaderImpl folderLoaderImpl = folderLoaderProvider.get();
    FolderLoader provided = module.provideFolderLoader(folderLoaderImpl);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module but returns the argument it received, not the module's return value; with the
   * shown module these are the same object. A null argument throws NullPointerException.
   */
  public static FolderLoader provideFolderLoader(FolderModule instance,
      FolderLoaderImpl folderLoaderImpl) {
    // The module hands the implementation straight through.
    instance.provideFolderLoader(folderLoaderImpl);
    Preconditions.checkNotNull(folderLoaderImpl, "Cannot return null from a non-@Nullable @Provides method");
    return folderLoaderImpl;
  }
}
