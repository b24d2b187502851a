/*
 * Fetches schedule events through the injected Retrofit service. Each method refuses to run
 * offline by throwing NoNetworkException. Otherwise it executes one synchronous call, lets
 * throwIfFailed inspect the response and returns the parsed list.
 */
package com.calrizo.calrizo.api.schedule;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.ScheduleEventResponse;

import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Response;

public class ScheduleApiImpl extends BaseApiService implements ScheduleApi {

    ScheduleApiImpl() {}

    @Override
    public List<ScheduleEventResponse> getScheduleEvents(String token) throws Throwable {
        // Offline calls fail fast with NoNetworkException before any Call is created.
        if (!networkStatus.isConnected()) {
            Timber.e("No Network connection.");
            throw new NoNetworkException();
        }

        final Call<List<ScheduleEventResponse>> getEvents = apiService.getEvents(token);
        // execute() runs the request on the calling thread and blocks until it completes.
        final Response<List<ScheduleEventResponse>> response = getEvents.execute();
        throwIfFailed(response);
        return response.body();
    }

    @Override
    public List<ScheduleEventResponse> getScheduleEventsForCourse(String token, Integer courseId) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No Network connection.");
            throw new NoNetworkException();
        }

        final Call<List<ScheduleEventResponse>> getModuleEvents =
                apiService.getModuleEvents(token, courseId);
        final Response<List<ScheduleEventResponse>> response = getModuleEvents.execute();
        // The list body is returned only if throwIfFailed returns normally.
        throwIfFailed(response);
        return response.body();
    }
}
