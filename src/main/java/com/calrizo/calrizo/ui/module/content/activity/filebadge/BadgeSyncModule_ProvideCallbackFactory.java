package com.calrizo.calrizo.ui.module.content.activity.filebadge;

import com.calrizo.calrizo.ui.module.content.activity.ContentSectionManager;

import d.a.c_2;

/**
 * Supplies the ContentSectionManager; the check rejects a null from bindCallback.
 */
public final class BadgeSyncModule_ProvideCallbackFactory implements c_2<ContentSectionManager> {
  public static ContentSectionManager provideCallback(
      BadgeSyncModule instance, FileBadgeReceiver fileBadgeReceiver) {
    return d.a.e_2.c(instance.bindCallback(fileBadgeReceiver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
