/*
 * Holds the profile screen given at construction and hands it out. It also exposes the concrete
 * presenter as the ProfilePresenter interface.
 */
package com.calrizo.calrizo.ui.profile;

public class ProfileModule {
    private ProfileScreen view;

    ProfileModule(ProfileScreen view) {
        this.view = view;
    }

    ProfileScreen getView() {
        return view;
    }

    ProfilePresenter providePresenter(ProfilePresenterImpl profilePresenter) {
        return profilePresenter;
    }
}
