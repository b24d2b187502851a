/*
 * Binds the service as both the ProfileView and the Context, creates a LocalBroadcaster on that
 * context, and maps ProfileInteractor to ProfileSyncInteractor.
 */
package com.calrizo.calrizo.bg.profile;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public class ProfileServiceModule {

    private final Context context;
    private final ProfileView view;

    ProfileServiceModule(ProfileService service) {
        this.view = service;
        this.context = service;
    }

    LocalBroadcaster provideBroadcaster() {
        // A new broadcaster per call.
        return new LocalBroadcaster(context);
    }

    ProfileView provideView() {
        return view;
    }

    ProfileInteractor provideInteractor(ProfileSyncInteractor interactor) {
        return interactor;
    }
}
