/*
 * Hands the app component the schedule presenter taken from a ScheduleModule instance, and fails
 * fast when the module returns null.
 */
package com.calrizo.calrizo.ui.module.schedule;

import dagger.internal.Preconditions;

/**
 * Static access to ScheduleModule's presenter binding for the app component, which lives in
 * another package.
 */
public final class ScheduleModule_ProvidePresenterFactory {

    /**
     * The private constructor keeps the class static-only.
     */
    private ScheduleModule_ProvidePresenterFactory() {
    }

    public static SchedulePresenter providePresenter(ScheduleModule instance) {
        // A null presenter throws NullPointerException with this message here, during injection,
        // instead of surfacing later on the screen.
        return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
