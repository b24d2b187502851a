/*
 * Forwards to the module's provideFolder, so the result is null when no folder argument was
 * passed.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import com.calrizo.calrizo.data.realmmodels.FileModel;


public final class FolderFactory {
  /** Proxies {@link ContentPlaceholderModule#provideFolder()}. */
  public static FileModel provideFolder(ContentPlaceholderModule instance) {
    return instance.provideFolder();
  }
}
