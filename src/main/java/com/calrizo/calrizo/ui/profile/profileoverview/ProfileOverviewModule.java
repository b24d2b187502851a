/*
 * Holds the navigator given at construction and provides it for injection, and provides
 * ProfileOverviewInteractorImpl as the ProfileOverviewInteractor.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

public class ProfileOverviewModule {

    private ProfileOverviewNavigator view;

    ProfileOverviewModule(ProfileOverviewNavigator view) {
        this.view = view;
    }

    ProfileOverviewNavigator provideView() {
        return view;
    }

    ProfileOverviewInteractor provideInteractor(ProfileOverviewInteractorImpl presenter) {
        return presenter;
    }

}
