/*
 * Supplies the FileListSync binding. get obtains a FileListSyncReceiver from its provider, passes
 * it through FileListSyncModule.provideFileSync and checks the result for null.
 */
package com.calrizo.calrizo.ui.module.filepreview.filelistsync;

import javax.inject.Provider;

import com.calrizo.calrizo.ui.module.filepreview.FileListSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileSyncFactory implements Factory<FileListSync> {
  private final FileListSyncModule module;
  private final Provider<FileListSyncReceiver> syncReceiverProvider;

  public FileSyncFactory(FileListSyncModule module, Provider<FileListSyncReceiver> syncReceiverProvider) {
    this.module = module;
    this.syncReceiverProvider = syncReceiverProvider;
  }

    public static FileListSync provideFileSync(
            FileListSyncModule instance, FileListSyncReceiver syncReceiver) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
        // module returns null. Since the module returns the receiver as is, that happens only if
        // the provider produced null.
        return Preconditions.checkNotNull(
                instance.provideFileSync(syncReceiver),
                "Cannot return null from a non-@Nullable @Provides method");
    }

  @Override
  public FileListSync get() {
    return provideFileSync(module, syncReceiverProvider.get());
  }
}
