/*
 * Dagger factory for the ModuleDb read from the fragment's arguments.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderSelectModule_ProvideModuleDbFactory implements Factory<ModuleDb> {
  private final FolderSelectModule module;

  public FolderSelectModule_ProvideModuleDbFactory(FolderSelectModule module) {
    this.module = module;
  }

  public static ModuleDb proxyProvideModuleDb(FolderSelectModule instance) {
    // When the arguments give no module, provideModuleDb returns null and injection stops here
    // with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideModuleDb(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ModuleDb get() {
    return proxyProvideModuleDb(module);
  }
}
