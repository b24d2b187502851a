package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import d.a.c_2;

/**
 * Static access to the folder provider; the result may be null.
 */
public final class FolderFactory implements c_2<FileModel> {
  /** Proxies {@link ContentPlaceholderModule#provideFolder()}. */
  public static FileModel provideFolder(ContentPlaceholderModule instance) {
    return instance.provideFolder();
  }
}
