/*
 * Operation mapping an Integer course id, which may be null, to schedule events.
 */
package com.calrizo.calrizo.schedule;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.ScheduleEventResponse;

import java.util.List;

public interface ScheduleUseCase extends DbOperation<Integer, List<ScheduleEventResponse>> { }
