/*
 * Dagger factory that boxes the int from provideFolderType as an Integer; the
 * @Named("folder_type") binding consumes it.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import dagger.internal.Factory;

public final class FolderSelectModule_ProvideFolderTypeFactory implements Factory<Integer> {
  private final FolderSelectModule module;

  public FolderSelectModule_ProvideFolderTypeFactory(FolderSelectModule module) {
    this.module = module;
  }

  public static int proxyProvideFolderType(FolderSelectModule instance) {
    return instance.provideFolderType();
  }

  @Override
  public Integer get() {
    return proxyProvideFolderType(module);
  }
}
