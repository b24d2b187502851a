/*
 * Dagger module for one rename service instance. The service acts as both the Context for new
 * broadcasters and the listener the worker reports to, and the worker interface is bound to its
 * implementation.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.Module;
import dagger.Provides;

@Module
public class RenameFileModule {

    private final Context context;
    private final RenameFileListener listener;

    /**
     * The constructor is package-private, so only code in this package, such as the service, can
     * build the module.
     */
    RenameFileModule(RenameFileService listener) {
        this.context = listener;
        this.listener = listener;
    }

    @Provides
    LocalBroadcaster provideBroadcaster() {
        return new LocalBroadcaster(context);
    }

    @Provides
    RenameFileListener provideListener() {
        return listener;
    }

    @Provides
    RenameFileWorker bindWorker(RenameFileWorkerImpl worker) {
        return worker;
    }

}
