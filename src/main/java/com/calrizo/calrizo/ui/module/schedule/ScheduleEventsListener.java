/*
 * Callbacks for the start, the end and the failure of a schedule request.
 */
package com.calrizo.calrizo.ui.module.schedule;

/**
 * Progress of a schedule request made through ScheduleInteractor.
 */
public interface ScheduleEventsListener {

    void onScheduleLoadingStarted();

    void onScheduleLoadingFinished();

    void onScheduleError(Throwable error);
}
