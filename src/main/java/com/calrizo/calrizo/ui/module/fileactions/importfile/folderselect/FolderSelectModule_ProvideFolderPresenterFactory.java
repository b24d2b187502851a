package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderSelectModule_ProvideFolderPresenterFactory
    implements Factory<FolderSelectPresenter> {
  public static FolderSelectPresenter proxyProvideFolderPresenter(FolderSelectModule instance,
      FolderSelectPresenterImpl presenter) {
    // Passes the injected implementation on as the presenter interface, null checked.
    return Preconditions.checkNotNull(instance.provideFolderPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
