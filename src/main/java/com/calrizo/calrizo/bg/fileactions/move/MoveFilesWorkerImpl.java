/*
 * Worker implementation that Dagger builds from the listener; it holds no state.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import javax.inject.Inject;

public class MoveFilesWorkerImpl implements MoveFilesWorker {

    @Inject
    MoveFilesWorkerImpl(MoveFilesListener service) {
    }
}
