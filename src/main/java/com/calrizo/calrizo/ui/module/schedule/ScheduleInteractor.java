/*
 * Contract of the schedule request channel. Listeners are added and removed, subscribe starts
 * receiving, and fetchSchedule asks by module id and global flag.
 */
package com.calrizo.calrizo.ui.module.schedule;

/**
 * Requests schedule events from the background service and reports its answers to listeners.
 */
public interface ScheduleInteractor {

    void cancel();

    void fetchSchedule(int moduleId, boolean globalCal);

    void addListener(ScheduleEventsListener listener);

    void subscribe();

    void removeListener(ScheduleEventsListener listener);
}
