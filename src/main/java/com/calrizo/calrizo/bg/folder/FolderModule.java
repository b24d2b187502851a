/*
 * Supplies folder dependencies, using the one FolderService both as the FolderView and as the
 * Android context for broadcasting.
 */
package com.calrizo.calrizo.bg.folder;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public class FolderModule {

    private FolderView view;
    private Context context;

    FolderModule(FolderService view) {
        this.view = view;
        this.context = view;
    }

    /**
     * Each call creates a new LocalBroadcaster.
     */
    LocalBroadcaster provideBroadcaster() {
        return new LocalBroadcaster(context);
    }

    FolderView provideView() {
        return view;
    }

    /**
     * Binds FolderLoader to FolderLoaderImpl.
     */
    FolderLoader provideFolderLoader(FolderLoaderImpl folderLoader) {
        return folderLoader;
    }

}
