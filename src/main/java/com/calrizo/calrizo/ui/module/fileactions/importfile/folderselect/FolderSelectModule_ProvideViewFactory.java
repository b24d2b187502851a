/*
 * Dagger factory that exposes the fragment as FolderSelectView.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderSelectModule_ProvideViewFactory implements Factory<FolderSelectView> {
  private final FolderSelectModule module;

  public FolderSelectModule_ProvideViewFactory(FolderSelectModule module) {
    this.module = module;
  }

  public static FolderSelectView proxyProvideView(FolderSelectModule instance) {
    // A null fragment in the module fails here with a NullPointerException rather than later
    // inside the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FolderSelectView get() {
    return proxyProvideView(module);
  }
}
