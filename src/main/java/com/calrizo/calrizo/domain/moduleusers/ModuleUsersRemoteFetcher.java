/*
 * Fetches the active users of one module from the remote module service, authenticating through
 * the credentials store before each request.
 */
package com.calrizo.calrizo.domain.moduleusers;

import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.models.ModuleUser;

import java.util.List;

/**
 * Fetch all module users from a particular module id
 */
public class ModuleUsersRemoteFetcher implements ModuleUsersUseCase {

    /**
     * Both dependencies are set once through the package-private constructor, which
     * ModuleUsersRemoteFetcherFactory calls.
     */
    private final ModuleService api;
    private final CredentialsStore session;

    ModuleUsersRemoteFetcher(ModuleService api, CredentialsStore session) {
        this.api = api;
        this.session = session;
    }

    @Override
    public List<ModuleUser> execute(Integer moduleId) throws Throwable {
        // Authentication is set up before the token is refreshed, and that token is sent with the
        // module id on every call.
        session.createAuthentication();
        String accessToken = session.refreshAccessToken();

        return api.getActiveModuleUsers(accessToken, moduleId);
    }
}
