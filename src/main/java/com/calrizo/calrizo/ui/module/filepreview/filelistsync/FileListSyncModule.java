/*
 * Hands the injected FileListSyncReceiver back unchanged as the FileListSync interface.
 */
package com.calrizo.calrizo.ui.module.filepreview.filelistsync;

import com.calrizo.calrizo.ui.module.filepreview.FileListSync;

public class FileListSyncModule {

    FileListSync provideFileSync(FileListSyncReceiver syncReceiver) {
        return syncReceiver;
    }
}
