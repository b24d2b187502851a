/*
 * Loads the enrolled module users for a user and module from ModuleService and wraps the returned
 * list in a ModuleUserWrapper. The access token for the call is obtained from the
 * CredentialsStore.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;
import com.calrizo.calrizo.module.ModuleService;

import java.util.List;

import javax.inject.Inject;

public class ModuleUserRemoteSourceImpl implements ModuleUserRemoteSource {

    private final ModuleService moduleApi;
    private final CredentialsStore userSession;

    @Inject
    ModuleUserRemoteSourceImpl(ModuleService moduleApi, CredentialsStore userSession) {
        this.moduleApi = moduleApi;
        this.userSession = userSession;
    }

    @Override
    public ModuleUserWrapper execute(GetModulesRequest getModulesRequest) throws Throwable {
        // Authentication is set up before the token is requested. The token passed to the service
        // comes from refreshAccessToken, not from the request object.
        userSession.createAuthentication();
        String accessToken = userSession.refreshAccessToken();
        // Only the request's user id and module id are passed to the service. Any failure from the
        // session or the service propagates to the caller.
        List<ModuleUser> moduleUsers = moduleApi.getEnrolledModuleUsers(accessToken,
                getModulesRequest.getUserId(),
                getModulesRequest.getModuleId());
        return new ModuleUserWrapper(moduleUsers);
    }
}
