/*
 * Dagger module that builds the schedule presenter by hand from the fragment and its arguments.
 */
package com.calrizo.calrizo.ui.module.schedule;

import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.ui.module.schedule.injection.ScheduleReceiver_Factory;

import dagger.Provides;

/**
 * Supplies the schedule fragment's view, its module id and global flag, and the presenter that
 * talks to the schedule service through a ScheduleReceiver.
 */
@dagger.Module
public class ScheduleModule {

    private final ScheduleFragment fragment;

    public ScheduleModule(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    ScheduleView provideView() {
        return fragment;
    }

    @Provides
    int provideId() {
        // This is the fragment's argument id, which is -1 for the global schedule or when there
        // are no arguments.
        return fragment.getModuleId();
    }

    @Provides
    boolean provideModuleOnly() {
        // Returns the fragment's global flag, which is true for the schedule of every module.
        return fragment.isGlobal();
    }

    @Provides
    SchedulePresenter providePresenter() {
        // This calls the other provide methods directly instead of taking them as parameters, and
        // it creates a new receiver with an IntentHelper on the fragment's context on each call.
        // requireContext throws if the fragment is not attached.
        return SchedulePresenterFactory.newInstance(provideView(),
                ScheduleReceiver_Factory.newInstance(new IntentHelper(fragment.requireContext())),
                provideId(), provideModuleOnly());
    }
}
