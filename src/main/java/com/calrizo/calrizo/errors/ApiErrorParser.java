/*
 * Reads the error body of a failed Retrofit response as a string and parses it with Gson into an
 * APIError. A response without an error body throws NullPointerException.
 */
package com.calrizo.calrizo.errors;

import com.google.gson.Gson;
import com.calrizo.calrizo.network.models.APIError;

import java.util.Objects;

import retrofit2.Response;

public class ApiErrorParser {

    public static APIError parseApiError(Response<?> response) throws Throwable {

        return new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIError.class);
    }

}
