package com.calrizo.calrizo.bg.schedule;

/**
 * Dagger injection component for {@link GetScheduleService}
 */
public interface ScheduleServiceComponent {
    /**
     * Fills the service's syncer and broadcaster fields.
     */
    void inject(GetScheduleService service);
}
