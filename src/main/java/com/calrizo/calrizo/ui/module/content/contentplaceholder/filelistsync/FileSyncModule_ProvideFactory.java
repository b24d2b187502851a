/*
 * Obtains the router from FileSyncModule.provideController and rejects a null result through
 * Dagger's Preconditions.checkNotNull, which throws NullPointerException with the given message.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.filelistsync;

import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderRouter;

import dagger.internal.Preconditions;

public final class FileSyncModule_ProvideFactory {
  public static ContentPlaceholderRouter provide(FileSyncModule instance, FileListReceiver receiver) {
    return Preconditions.checkNotNull(instance.provideController(receiver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
