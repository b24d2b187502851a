/*
 * Creates EditProfilePresenterImpl from its four dependencies. The view arrives as Object and is
 * cast to EditProfileMvpView, so any other type throws ClassCastException here.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.profile.ProfileImageUseCase;
import com.calrizo.calrizo.domain.profile.ProfileSaveUseCase;

import dagger.internal.Factory;

public final class EditProfilePresenterImpl_Factory {
    public static EditProfilePresenterImpl newInstance(final Object view,
                                                       CredentialsStore credentialsStore,
                                                       ProfileImageUseCase userService,
                                                       ProfileSaveUseCase participantMapper) {
        return new EditProfilePresenterImpl((EditProfileMvpView) view, credentialsStore,
                userService, participantMapper);
    }
}
