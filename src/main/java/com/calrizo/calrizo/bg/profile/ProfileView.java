/*
 * Callbacks ProfileSyncInteractor uses to report a loaded profile, completion, or failure.
 */
package com.calrizo.calrizo.bg.profile;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;

public interface ProfileView {
    void onProfileFetched();

    void onError(Throwable throwable);

    void onProfileLoaded(ProfileDb profileDb);

}
