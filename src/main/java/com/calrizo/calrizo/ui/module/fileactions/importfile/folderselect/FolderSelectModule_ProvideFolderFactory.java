/*
 * Dagger factory that hands out the folder from FolderSelectModule.provideFolder, with no null
 * check on the result.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;

public final class FolderSelectModule_ProvideFolderFactory implements Factory<FileModel> {
  private final FolderSelectModule module;

  public FolderSelectModule_ProvideFolderFactory(FolderSelectModule module) {
    this.module = module;
  }

  public static FileModel proxyProvideFolder(FolderSelectModule instance) {
    return instance.provideFolder();
  }

  @Override
  public FileModel get() {
    return proxyProvideFolder(module);
  }
}
