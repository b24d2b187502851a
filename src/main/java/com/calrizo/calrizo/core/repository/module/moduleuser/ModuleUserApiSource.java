/*
 * Operation type that takes a GetModulesRequest and returns a ModuleUserWrapper;
 * ModuleUserApiSourceImpl implements it through the paged module-user call.
 */
package com.calrizo.calrizo.core.repository.module.moduleuser;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

public interface ModuleUserApiSource extends DbOperation<GetModulesRequest, ModuleUserWrapper> {
}
