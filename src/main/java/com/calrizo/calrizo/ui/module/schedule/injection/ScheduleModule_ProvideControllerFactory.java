package com.calrizo.calrizo.ui.module.schedule.injection;

import com.calrizo.calrizo.ui.module.schedule.ScheduleInteractor;

import d.a.c_2;

public final class ScheduleModule_ProvideControllerFactory
        implements c_2<ScheduleInteractor> {

    /**
     * Lets the module supply the binding, then returns the same receiver it was given.
     */
    public static ScheduleInteractor proxyProvideController(
            ScheduleModule instance, ScheduleReceiver receiver) {
        // the module hands back the receiver itself
        instance.provideController(receiver);
        d.a.e_2.c(receiver, "Cannot return null from a non-@Nullable @Provides method");
        return receiver;
    }
}
