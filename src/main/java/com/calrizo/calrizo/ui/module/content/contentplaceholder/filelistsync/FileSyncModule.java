/*
 * Exposes a FileListReceiver as the ContentPlaceholderRouter, returning the same object it is
 * given.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.filelistsync;

import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderRouter;

public class FileSyncModule {

    ContentPlaceholderRouter provideController(FileListReceiver receiver) {
        return receiver;
    }
}
