/*
 * Dagger Factory that holds the presenter's four constructor arguments; each get call builds a new
 * SchedulePresenter through newInstance, so no instance is cached.
 */
package com.calrizo.calrizo.ui.module.schedule;

import dagger.internal.Factory;

public final class SchedulePresenterFactory implements Factory<SchedulePresenter> {
    @Override
    public SchedulePresenter get() {
        return newInstance(view, interactor, id, moduleOnly);
    }

    private final ScheduleView view;

    private final ScheduleInteractor interactor;

    private final int id;

    private final boolean moduleOnly;

    public SchedulePresenterFactory(ScheduleView view, ScheduleInteractor interactor, int id, boolean moduleOnly) {
        this.view = view;
        this.interactor = interactor;
        this.id = id;
        this.moduleOnly = moduleOnly;
    }

    /**
     * The static form builds a presenter without a factory instance; it depends on the
     * package-private constructor, so it only works inside this package.
     */
    public static SchedulePresenter newInstance(ScheduleView view, ScheduleInteractor interactor, int id, boolean moduleOnly) {
        return new SchedulePresenter(view, interactor, id, moduleOnly);
    }

}
