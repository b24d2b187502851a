/*
 * Exposes the schedule receiver as the ScheduleInteractor binding, returning the same instance.
 */
package com.calrizo.calrizo.ui.module.schedule.injection;

import com.calrizo.calrizo.ui.module.schedule.ScheduleInteractor;

public class ScheduleModule {

    ScheduleInteractor provideController(ScheduleReceiver receiver) {
        return receiver;
    }
}
