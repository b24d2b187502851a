/*
 * Declares a single Retrofit call, with no Authorization header, that posts a password-reset
 * request and returns the raw body.
 */
package com.calrizo.calrizo.api;

import com.calrizo.calrizo.network.models.ResetPasswordRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PasswordResetApi {

    @POST("dbconnections/change_password")
    Call<ResponseBody> changePassword(@Body ResetPasswordRequest requestPayload);
}
