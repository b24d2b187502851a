/*
 * Supplies this screen's bindings. The view is the object passed to the constructor, and
 * EditProfilePresenterImpl serves every request for the EditProfilePresenter interface.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import dagger.Module;
import dagger.Provides;

@Module
public class EditProfileModule {

    private EditProfileMvpView view;

    EditProfileModule(EditProfileMvpView view) {
        this.view = view;
    }

    @Provides
    EditProfileMvpView getView() {
        return this.view;
    }

    @Provides
    EditProfilePresenter providePresenter(final EditProfilePresenterImpl viewPresenter) {
        return viewPresenter;
    }
}
