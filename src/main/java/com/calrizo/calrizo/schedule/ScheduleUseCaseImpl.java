/*
 * Loads schedule events from the schedule API, using the query string inherited from
 * BaseRealmAccessor.
 */
package com.calrizo.calrizo.schedule;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.ScheduleEventResponse;
import com.calrizo.calrizo.api.schedule.ScheduleApi;

import java.util.List;

public class ScheduleUseCaseImpl extends BaseRealmAccessor implements ScheduleUseCase {

    private final ScheduleApi api;

    ScheduleUseCaseImpl(ScheduleApi api) {
        this.api = api;
    }

    @Override
    public List<ScheduleEventResponse> execute(Integer courseId) throws Throwable {
        // A null course id selects the unfiltered endpoint. Any non-null id, zero included, goes
        // to the per-course endpoint.
        if (courseId != null ) {
            return api.getScheduleEventsForCourse(queryString(), courseId);
        }
        return api.getScheduleEvents(queryString());
    }
}
