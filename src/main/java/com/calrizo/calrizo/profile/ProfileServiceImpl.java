/*
 * Sends profile requests through the API's profile update calls and returns the UserResponse.
 * getUser blocks: it throws NoNetworkException when offline and passes the response to
 * throwIfFailed. getUserObservable builds a Single and reads connectivity once, when it is called.
 */
package com.calrizo.calrizo.profile;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.ProfileRequest;
import com.calrizo.calrizo.network.models.UserResponse;

import io.reactivex.Single;

import timber.log.Timber;

import retrofit2.Response;

public class ProfileServiceImpl extends BaseApiService implements ProfileApi {

	ProfileServiceImpl() {
	}

	@Override
	public UserResponse getUser(ProfileRequest request) throws Throwable {
		if (!networkStatus.isConnected()) {
			Timber.e("No network connection");
			throw new NoNetworkException();
		}

		Response<UserResponse> response = apiService.updateProfileSync(getToken(), request).execute();
		throwIfFailed(response);

		// An empty body gives null, which is returned unchanged.
		return response.body();
	}

	@Override
	public Single<UserResponse> getUserObservable(ProfileRequest request) {
		// filter turns the Single into a Maybe. When offline, that Maybe completes empty, and
		// flatMapSingle then signals NoSuchElementException instead of making the request.
		return Single.just(networkStatus.isConnected())
				.filter(isConnected -> isConnected)
				.flatMapSingle(isConnected -> apiService.updateProfile(getToken(), request));
	}
}
