/*
 * Performs user requests through the injected Retrofit service. Each method checks connectivity,
 * executes one blocking call, hands the Response to throwIfFailed and returns the parsed
 * UserResponse.
 */
package com.calrizo.calrizo.api.user;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.UserResponse;

import okhttp3.MultipartBody;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Response;

public class UserApiImpl extends BaseApiService implements UserApi {

    UserApiImpl() {}

    @Override
    public UserResponse uploadUserFile(String token, Integer userId, MultipartBody.Part multiPart) throws Throwable {
        // When offline this throws NoNetworkException straight away, without a log line.
        if (!networkStatus.isConnected()) {
            throw new NoNetworkException();
        }
        // The multipart part is sent through the service's uploadProfilePicture for userId, and
        // its response is checked like any other.
        final Call<UserResponse> uploadFile = apiService.uploadProfilePicture(token, userId, multiPart);
        final Response<UserResponse> response = uploadFile.execute();
        throwIfFailed(response);
        return response.body();
    }

    @Override
    public UserResponse getUser(String token) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // getUser maps to the service's getCurrentUser and needs only the token.
        final Call<UserResponse> getUser = apiService.getCurrentUser(token);
        final Response<UserResponse> response = getUser.execute();
        throwIfFailed(response);
        return response.body();
    }

}
