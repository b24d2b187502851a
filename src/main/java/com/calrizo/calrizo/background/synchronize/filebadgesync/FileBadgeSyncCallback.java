/*
 * Lets a syncer report the start, end and failure of a run.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

public interface FileBadgeSyncCallback {

    void sendStartBroadcast();

    void sendEndBroadcast();

    void onError(Throwable e);
}
