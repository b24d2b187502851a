/*
 * The two outcomes the presenter chooses between: an event to display, or none.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

/**
 * The event details screen as its presenter sees it.
 */
public interface EventDetailsView {

    /**
     * Shows the event; showModule is true in the global calendar, where events of several modules
     * are listed together.
     */
    void showEvent(ScheduleEventDb event, boolean showModule);

    /**
     * Called instead of showEvent when no event is available.
     */
    void showEventMissing();
}
