/*
 * Binding module that exposes ScheduleUseCaseImpl as ScheduleUseCase.
 */
package com.calrizo.calrizo.schedule;

public class ScheduleModule {

    ScheduleUseCase bindSchedule(ScheduleUseCaseImpl impl) {
        return impl;
    }
}
