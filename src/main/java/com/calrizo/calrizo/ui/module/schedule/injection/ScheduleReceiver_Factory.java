/*
 * Creates a new ScheduleReceiver around the given bus on every call.
 */
package com.calrizo.calrizo.ui.module.schedule.injection;

import com.calrizo.calrizo.intents.IntentHelper;

public final class ScheduleReceiver_Factory {

    public static ScheduleReceiver newInstance(IntentHelper bus) {
        return new ScheduleReceiver(bus);
    }
}
