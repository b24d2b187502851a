/*
 * Sets the fragment's presenter field, casting the given object to EditProfilePresenter.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

public final class PresenterInjector {
    public static void injectPresenter(EditProfileFragment view, Object presenter) {
        view.presenter = (EditProfilePresenter) presenter;
    }
}
