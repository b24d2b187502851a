/*
 * Applies a profile update: the requested language is stored in AppSettings, then the request goes
 * to ProfileApi and its UserResponse is returned.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.profile.ProfileApi;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.ProfileRequest;
import com.calrizo.calrizo.network.models.UserResponse;

public class ProfileUpdater extends BaseRealmAccessor implements ProfileUpdateUseCase {
    private final ProfileApi profileApi;
    private final AppSettings profileStore;

    ProfileUpdater(ProfileApi profileApi, AppSettings profileStore) {
        this.profileApi= profileApi;
        this.profileStore = profileStore;
    }

    @Override
    public UserResponse execute(ProfileRequest request) throws Throwable {
        // The language is saved locally before the network call, so it stays saved even if getUser
        // fails.
        profileStore.edit(editor ->
                editor.setLanguage(request.getLanguage()));

        return profileApi.getUser(request);
    }
}
