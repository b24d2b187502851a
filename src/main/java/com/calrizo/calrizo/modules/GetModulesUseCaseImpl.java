/*
 * Fetches the inactive users of one module from the module service after authenticating through
 * the credentials store, and wraps the service result in a ModuleUserWrapper.
 */
package com.calrizo.calrizo.modules;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;
import com.calrizo.calrizo.module.ModuleService;

public class GetModulesUseCaseImpl implements GetModulesUseCase {

    private final ModuleService api;
    private final CredentialsStore session;

    GetModulesUseCaseImpl(ModuleService api, CredentialsStore session) {
        this.api = api;
        this.session = session;
    }

    @Override
    public ModuleUserWrapper execute(GetModulesRequest input) throws Throwable {
        // Authentication is prepared before the token is refreshed. Only the module id of the
        // request reaches the service.
        session.createAuthentication();
        String token = session.refreshAccessToken();
        return new ModuleUserWrapper(api.getInactiveModuleUsers(token, input.getModuleId()));
    }
}
