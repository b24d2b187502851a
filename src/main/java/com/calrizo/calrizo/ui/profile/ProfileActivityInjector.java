/*
 * Sets a profile activity's package-private presenter field to the given presenter.
 */
package com.calrizo.calrizo.ui.profile;

public final class ProfileActivityInjector {
    public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
