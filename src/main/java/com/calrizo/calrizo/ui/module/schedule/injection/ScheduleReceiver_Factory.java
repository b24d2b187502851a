package com.calrizo.calrizo.ui.module.schedule.injection;

import com.calrizo.calrizo.intents.IntentHelper;

import d.a.c_2;

public final class ScheduleReceiver_Factory
        implements c_2<ScheduleReceiver> {

    /**
     * Builds a new receiver on every call. Nothing is cached here.
     */
    public static ScheduleReceiver newInstance(IntentHelper bus) {
        return new ScheduleReceiver(bus);
    }
}
