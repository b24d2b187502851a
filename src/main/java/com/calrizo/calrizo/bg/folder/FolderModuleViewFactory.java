/*
 * Exposes the module's stored service as the FolderView and rejects null with a
 * NullPointerException. The static helper wraps one module call in a new factory, so it returns
 * the same view every time.
 */
package com.calrizo.calrizo.bg.folder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderModuleViewFactory implements Factory<FolderView> {
  private final FolderModule module;

  public FolderModuleViewFactory(FolderModule module) {
    this.module = module;
  }

  @Override
  public FolderView get() {
    FolderView provided = module.provideView();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FolderView provideView(FolderModule instance) {
    return new FolderModuleViewFactory(instance).get();
  }
}
