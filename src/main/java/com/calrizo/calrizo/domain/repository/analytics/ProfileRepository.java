/*
 * Declares one call that fetches a user profile as an RxJava Single.
 */
package com.calrizo.calrizo.domain.repository.analytics;

import com.calrizo.calrizo.network.models.UserResponse;

import io.reactivex.Single;

public interface ProfileRepository {

    Single<UserResponse> fetchProfile(String accessKey);
}
