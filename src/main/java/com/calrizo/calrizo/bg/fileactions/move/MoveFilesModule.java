/*
 * Dagger module for one move-files service instance. The service acts as both the Context for new
 * broadcasters and the listener, and the worker interface is bound to its implementation.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.Module;
import dagger.Provides;

@Module
public class MoveFilesModule {

    private final Context context;
    private final MoveFilesListener listener;

    /**
     * The constructor is package-private, so only code in this package, such as the service, can
     * build the module.
     */
    MoveFilesModule(MoveFilesService listener) {
        this.context = listener;
        this.listener = listener;
    }

    @Provides
    LocalBroadcaster provideBroadcaster() {
        return new LocalBroadcaster(context);
    }

    @Provides
    MoveFilesListener provideListener() {
        return listener;
    }

    @Provides
    MoveFilesWorker bindWorker(MoveFilesWorkerImpl worker) {
        return worker;
    }

}
