package com.calrizo.calrizo.bg.fileactions.delete;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Supplies the delete service's dependencies, with the service acting as both the Context and the
 * listener.
 */
public class DeleteFilesModule {

    private final Context context;
    private final DeleteFilesListener listener;

    DeleteFilesModule(DeleteFilesService service) {
        this.context = service;
        this.listener = service;
    }

    LocalBroadcaster provideBroadcastManager() {
        return new LocalBroadcaster(context);
    }

    DeleteFilesListener provideListener() {
        return listener;
    }

    /**
     * Binds the FileDeleter interface to the FileDeleterImpl implementation.
     */
    FileDeleter provideFileDeleter(FileDeleterImpl fileDeleter){
        return fileDeleter;
    }

}
