/*
 * Operation type that converts a ModuleUserWrapper into a list of ModuleDb records;
 * ModuleUserToModuleMapper implements it by saving each entry to Realm.
 */
package com.calrizo.calrizo.core.repository.module.moduleuser;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import java.util.List;

public interface ModuleUserConverter extends DbOperation<ModuleUserWrapper, List<ModuleDb>> {
}
