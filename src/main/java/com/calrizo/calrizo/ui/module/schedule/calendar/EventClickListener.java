/*
 * Receives the event of a tapped schedule row; ScheduleAdapter calls every registered listener.
 */
package com.calrizo.calrizo.ui.module.schedule.calendar;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

public interface EventClickListener {
    void onEventClick(final ScheduleEventDb event);
}
