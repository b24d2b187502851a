/*
 * Declares two ways to fetch a user for a ProfileRequest, a blocking call and a Single, which
 * differ in how they report being offline.
 */
package com.calrizo.calrizo.profile;

import com.calrizo.calrizo.network.models.ProfileRequest;
import com.calrizo.calrizo.network.models.UserResponse;

import io.reactivex.Single;

public interface ProfileApi {

	/**
	 * Blocking call; throws when offline or when the request fails.
	 */
	UserResponse getUser(ProfileRequest request) throws Throwable;

	/**
	 * While offline no request is made and the Single fails with NoSuchElementException.
	 */
	Single<UserResponse> getUserObservable(ProfileRequest request);

}
