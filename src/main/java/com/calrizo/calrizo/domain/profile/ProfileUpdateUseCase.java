/*
 * Contract that sends a ProfileRequest and returns the server's UserResponse.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.ProfileRequest;
import com.calrizo.calrizo.network.models.UserResponse;

public interface ProfileUpdateUseCase extends DbOperation<ProfileRequest, UserResponse> {
}
