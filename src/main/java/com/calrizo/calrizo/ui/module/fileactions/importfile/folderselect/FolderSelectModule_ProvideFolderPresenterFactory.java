/*
 * Dagger factory that produces the FolderSelectPresenter binding. It turns a
 * FolderSelectPresenterImpl from its provider into the interface type and rejects a null result.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderSelectModule_ProvideFolderPresenterFactory implements Factory<FolderSelectPresenter> {
  private final FolderSelectModule module;
  private final Provider<FolderSelectPresenterImpl> presenterProvider;

  public FolderSelectModule_ProvideFolderPresenterFactory(FolderSelectModule module, Provider<FolderSelectPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static FolderSelectPresenter proxyProvideFolderPresenter(FolderSelectModule instance,
      FolderSelectPresenterImpl presenter) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideFolderPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FolderSelectPresenter get() {
    // A new presenter is requested from the provider on every call.
    return proxyProvideFolderPresenter(module, presenterProvider.get());
  }
}
