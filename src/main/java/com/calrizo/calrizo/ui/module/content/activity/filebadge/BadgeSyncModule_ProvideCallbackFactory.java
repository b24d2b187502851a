/*
 * Factory that calls BadgeSyncModule.bindCallback and rejects a null result.
 */
package com.calrizo.calrizo.ui.module.content.activity.filebadge;

import com.calrizo.calrizo.ui.module.content.activity.ContentSectionManager;


public final class BadgeSyncModule_ProvideCallbackFactory {
  public static ContentSectionManager provideCallback(
      BadgeSyncModule instance, FileBadgeReceiver fileBadgeReceiver) {
    // A null from bindCallback throws here with this message, so callers never receive a null
    // manager.
    return dagger.internal.Preconditions.checkNotNull(instance.bindCallback(fileBadgeReceiver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
