/*
 * Contract that turns a ModuleUserWrapper from the network into the ModuleDb records linked
 * through the stored module users.
 */
package com.calrizo.calrizo.domain.moduleusers.sync;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import java.util.List;

public interface ModuleUsersMapper extends DbOperation<ModuleUserWrapper, List<ModuleDb>> {
}
