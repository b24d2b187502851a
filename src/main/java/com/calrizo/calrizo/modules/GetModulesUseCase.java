/*
 * Declares the operation that maps a GetModulesRequest to a ModuleUserWrapper through the
 * DbOperation contract.
 */
package com.calrizo.calrizo.modules;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

public interface GetModulesUseCase extends DbOperation<GetModulesRequest, ModuleUserWrapper> { }
