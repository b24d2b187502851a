/*
 * Holds the event, which may be null, and the calendar flag given at construction. onRetry hands
 * them to the view each time it is called, and cancel has nothing to stop.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

/**
 * Shows the event it was built with each time the screen asks for its data.
 */
public class DefaultEventDetailsPresenter implements EventDetailsPresenter {

    private final EventDetailsView view;
    private final ScheduleEventDb event;
    private final boolean globalCalendar;

    DefaultEventDetailsPresenter(EventDetailsView view, ScheduleEventDb event, boolean globalCalendar) {
        this.view = view;
        this.event = event;
        this.globalCalendar = globalCalendar;
    }

    @Override
    public void onRetry() {
        // A missing event gets its own view call instead of a null being passed to showEvent.
        if (event == null) {
            view.showEventMissing();
        } else {
            view.showEvent(event, globalCalendar);
        }
    }

    @Override
    public void cancel() {
    }
}
