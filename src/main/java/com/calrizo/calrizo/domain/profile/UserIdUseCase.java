/*
 * Contract that takes no input and returns the current user's id.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.base.DbOperation;

public interface UserIdUseCase extends DbOperation<Void, Integer> {
}
