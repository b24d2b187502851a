/*
 * Loads the signed-in user's details from the user API, setting up authentication and refreshing
 * the access token before each request.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.models.UserResponse;

public class UserFetcher implements UserResponseUseCase {
    private final UserApi api;
    private final CredentialsStore session;

    UserFetcher(UserApi api, CredentialsStore session) {
        this.api = api;
        this.session = session;
    }

    @Override
    public UserResponse execute(Void aVoid) throws Throwable {
        // Authentication must be set up before refreshAccessToken supplies the token for the
        // request.
        session.createAuthentication();
        String accessToken = session.refreshAccessToken();

        return api.getUser(accessToken);
    }
}
