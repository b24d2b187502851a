/*
 * Contract that maps a module id to that module's list of ModuleUser records, built on
 * DbOperation.
 */
package com.calrizo.calrizo.domain.moduleusers;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.ModuleUser;

import java.util.List;

public interface ModuleUsersUseCase extends DbOperation<Integer, List<ModuleUser>> {
}
