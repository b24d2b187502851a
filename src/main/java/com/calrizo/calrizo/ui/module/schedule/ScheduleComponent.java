/*
 * Dagger subcomponent built from a ScheduleModule to inject the schedule fragment.
 */
package com.calrizo.calrizo.ui.module.schedule;

/**
 * Injects the schedule fragment using its own module.
 */
@dagger.Subcomponent(modules = {ScheduleModule.class})
public interface ScheduleComponent {
    void inject(ScheduleFragment fragment);
}
