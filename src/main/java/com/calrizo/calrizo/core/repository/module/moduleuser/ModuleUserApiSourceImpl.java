/*
 * Forwards a GetModulesRequest to ModuleService.getModuleUserWrapper and returns the service's
 * ModuleUserWrapper unchanged.
 */
package com.calrizo.calrizo.core.repository.module.moduleuser;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;
import com.calrizo.calrizo.module.ModuleService;

import javax.inject.Inject;

public class ModuleUserApiSourceImpl implements ModuleUserApiSource {

    private final ModuleService moduleApi;

    @Inject
    ModuleUserApiSourceImpl(ModuleService moduleApi, CredentialsStore userSession) {
        this.moduleApi = moduleApi;
    }

    @Override
    public ModuleUserWrapper execute(GetModulesRequest getModulesRequest) throws Throwable {
        // Every request field, including the access token and the paging, sort and search values,
        // is passed through as is and in this order. The token comes from the request, not from a
        // credentials lookup, and service errors propagate to the caller.
        return moduleApi.getModuleUserWrapper(
                getModulesRequest.getAccessToken(),
                getModulesRequest.getUserId(),
                getModulesRequest.getModuleId(),
                getModulesRequest.getPage(),
                getModulesRequest.getLimit(),
                getModulesRequest.getSortBy(),
                getModulesRequest.getSortOrder(),
                getModulesRequest.getSearch());
    }
}
