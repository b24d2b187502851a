/*
 * Contract for a use case that takes ModuleUserWrapperParams and returns nothing, built on
 * DbOperation.
 */
package com.calrizo.calrizo.domain.moduleusers.sync;

import com.calrizo.calrizo.base.DbOperation;

public interface ModuleUsersDeleteUseCase extends DbOperation<ModuleUserWrapperParams, Void> {
}
