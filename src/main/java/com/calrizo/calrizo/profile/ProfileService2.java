package com.calrizo.calrizo.profile;

import com.calrizo.calrizo.network.models.ProfileRequest;
import com.calrizo.calrizo.network.models.UserResponse;

import io.reactivex.b0;

public interface ProfileService2 {

	/**
	 * Blocking call; throws when offline or when the request fails.
	 */
	UserResponse getUser(ProfileRequest request) throws Throwable;

	/**
	 * Completes empty while offline rather than failing.
	 */
	b0<UserResponse> getUserObservable(ProfileRequest request);

}
