/*
 * Callback contract the syncer uses to report either a finished schedule sync or a failure.
 */
package com.calrizo.calrizo.bg.schedule;

public interface ScheduleListener {
    void onScheduleSynced();

    void onError(Throwable throwable);
}
