package com.calrizo.calrizo.ui.module.filepreview.filelistsync;

import com.calrizo.calrizo.ui.module.filepreview.FileListSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the receiver as FileListSync and throws if the module returns null.
 */
public final class FileSyncFactory implements Factory<FileListSync> {
    public static FileListSync provideFileSync(
            FileListSyncModule instance, FileListSyncReceiver syncReceiver) {
        return Preconditions.checkNotNull(
                instance.provideFileSync(syncReceiver),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
