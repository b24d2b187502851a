/*
 * Contract for syncing the schedule events of one module or of the global calendar.
 */
package com.calrizo.calrizo.bg.schedule;

public interface ScheduleSyncer {
    void syncModule(int moduleId);

    void syncGlobal();
}
