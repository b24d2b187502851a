/*
 * Returns the current user's id, taken from the credentials store when it is cached and otherwise
 * fetched from the user API and then cached.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.models.UserResponse;

public class UserIdFetcher implements UserIdUseCase {
    private final UserApi api;
    private final CredentialsStore session;

    UserIdFetcher(UserApi api, CredentialsStore session) {
        this.api = api;
        this.session = session;
    }

    @Override
    public Integer execute(Void aVoid) throws Throwable {
        session.createAuthentication();

        Integer currentId = session.getUserId();

        // A cached id is returned without any network call or token refresh.
        if (currentId != null) return currentId;

        String accessToken = session.refreshAccessToken();

        int id = api.getUser(accessToken).getId();

        // A negative id is treated as a failed load, and nothing is cached.
        if (id < 0) throw new RuntimeException("Failed loading user id");

        session.edit(editor ->
                editor.setUserId(id));

        // The returned value comes from a second getUser call, not from the id just cached.
        UserResponse response = api.getUser(accessToken);

        return response.getId();
    }
}
