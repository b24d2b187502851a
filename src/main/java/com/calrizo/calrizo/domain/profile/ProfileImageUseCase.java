/*
 * Contract that takes a ProfileImage and returns the resulting UserResponse.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.UserResponse;

public interface ProfileImageUseCase extends DbOperation<ProfileImage, UserResponse> {
}
