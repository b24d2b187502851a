/*
 * Callbacks for the start, successful end or failure of a sync.
 */
package com.calrizo.calrizo.sync;

public interface SyncListener {

    void onSyncStarted();

    void onSyncCompleted();

    void onError(Throwable error);
}
