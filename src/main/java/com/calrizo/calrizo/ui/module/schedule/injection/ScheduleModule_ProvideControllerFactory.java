/*
 * Static helper that routes a ScheduleReceiver through the module and returns it as the
 * interactor.
 */
package com.calrizo.calrizo.ui.module.schedule.injection;

import com.calrizo.calrizo.ui.module.schedule.ScheduleInteractor;

public final class ScheduleModule_ProvideControllerFactory {

    /**
     * A null receiver fails checkNotNull with a NullPointerException instead of being returned.
     */
    public static ScheduleInteractor proxyProvideController(
            ScheduleModule instance, ScheduleReceiver receiver) {
        // the module hands back the receiver itself
        instance.provideController(receiver);
        dagger.internal.Preconditions.checkNotNull(receiver, "Cannot return null from a non-@Nullable @Provides method");
        return receiver;
    }
}
