/*
 * Operation type that takes a GetModulesRequest and produces a ModuleUserWrapper;
 * ModuleUserRemoteSourceImpl implements it.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

public interface ModuleUserRemoteSource extends DbOperation<GetModulesRequest, ModuleUserWrapper> {
}
