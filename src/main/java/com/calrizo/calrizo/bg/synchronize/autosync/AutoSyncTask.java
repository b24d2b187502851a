/*
 * Contract the service's timer calls once per tick to run an auto sync.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

public interface AutoSyncTask {
    void sync();
}
