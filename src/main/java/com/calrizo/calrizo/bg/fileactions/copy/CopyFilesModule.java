package com.calrizo.calrizo.bg.fileactions.copy;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Provides this service's dependencies, with the service acting as both the Context and the
 * listener.
 */
public class CopyFilesModule {

    private final Context context;
    private final CopyFilesCallbacks listener;

    CopyFilesModule(CopyFilesService service) {
        this.context = service;
        this.listener = service;
    }

    LocalBroadcaster provideBroadcastManager() {
        return new LocalBroadcaster(context);
    }

    CopyFilesCallbacks provideListener() {
        return listener;
    }

    /**
     * Binds the CopyFilesHandler interface to the CopyFilesProcessor implementation.
     */
    CopyFilesHandler provideProcessor(CopyFilesProcessor processor) {
        return processor;
    }

}
