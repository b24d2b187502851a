/*
 * Fetches schedule events through ScheduleUseCase, stores them with the inherited Realm helpers,
 * then reports the outcome to the listener. A module sync passes its id both to the use case and
 * to stale deletion. A global sync passes null to the use case and -1 to deletion. Any throwable
 * is printed and forwarded to onError rather than rethrown.
 */
package com.calrizo.calrizo.bg.schedule;

import com.calrizo.calrizo.sync.RealmSyncHelper;
import com.calrizo.calrizo.schedule.ScheduleUseCase;
import com.calrizo.calrizo.network.models.ScheduleEventResponse;

import java.util.List;

public class ScheduleSyncerImpl extends RealmSyncHelper implements ScheduleSyncer {
    private final ScheduleListener listener;
    private final ScheduleUseCase repository;

    ScheduleSyncerImpl(ScheduleListener listener, ScheduleUseCase repository) {
        this.listener = listener;
        this.repository = repository;
    }

    /**
     * Saves each event before calling deleteStaleScheduleEvents with the full fetched list. A
     * failure in either step is reported to the listener here and not passed up to the caller.
     */
    private void storeSchedule(List<ScheduleEventResponse> events, int moduleId) {
        try {
            for (ScheduleEventResponse scheduleEvent : events) {
                super.saveScheduleEvent(scheduleEvent);
            }

            super.deleteStaleScheduleEvents(events, moduleId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            listener.onError(throwable);
        }
    }

    @Override
    public void syncModule(int moduleId) {
        try {
            List<ScheduleEventResponse> scheduleEvents = (List<ScheduleEventResponse>) repository.execute(moduleId);
            storeSchedule(scheduleEvents, moduleId);
            listener.onScheduleSynced();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            listener.onError(throwable);
        }
    }

    @Override
    public void syncGlobal() {
        try {
            List<ScheduleEventResponse> scheduleEvents = (List<ScheduleEventResponse>) repository.execute(null);
            storeSchedule(scheduleEvents, -1);
            listener.onScheduleSynced();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            listener.onError(throwable);
        }
    }
}
