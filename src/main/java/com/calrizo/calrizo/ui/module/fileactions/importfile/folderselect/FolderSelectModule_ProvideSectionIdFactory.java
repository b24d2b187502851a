/*
 * Dagger factory that boxes the int from provideSectionId as an Integer; it feeds
 * FolderSelectPresenterImpl's sectionId.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import dagger.internal.Factory;

public final class FolderSelectModule_ProvideSectionIdFactory implements Factory<Integer> {
  private final FolderSelectModule module;

  public FolderSelectModule_ProvideSectionIdFactory(FolderSelectModule module) {
    this.module = module;
  }

  public static int proxyProvideSectionId(FolderSelectModule instance) {
    // Returns the section id unchecked; it becomes the presenter's sectionId.
    return instance.provideSectionId();
  }

  @Override
  public Integer get() {
    return proxyProvideSectionId(module);
  }
}
