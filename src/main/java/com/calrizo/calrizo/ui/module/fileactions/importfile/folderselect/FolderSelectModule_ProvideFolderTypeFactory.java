package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import dagger.internal.Factory;

public final class FolderSelectModule_ProvideFolderTypeFactory
    implements Factory<Integer> {
  /**
   * Returns the folder type as given, including -1 with no arguments.
   */
  public static int proxyProvideFolderType(FolderSelectModule instance) {
    return instance.provideFolderType();
  }
}
