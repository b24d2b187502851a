/*
 * Contract that takes no input and returns the current user's UserResponse.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.UserResponse;

public interface UserResponseUseCase extends DbOperation<Void, UserResponse> {
}
