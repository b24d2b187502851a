/*
 * Contract for fetching schedule events, either unfiltered or for one course id; both calls
 * declare Throwable.
 */
package com.calrizo.calrizo.api.schedule;

import com.calrizo.calrizo.network.models.ScheduleEventResponse;

import java.util.List;

public interface ScheduleApi {
    List<ScheduleEventResponse> getScheduleEvents(String token) throws Throwable;

    List<ScheduleEventResponse> getScheduleEventsForCourse(String token, Integer courseId) throws Throwable;
}
