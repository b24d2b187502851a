/*
 * Builds a profile presenter through its package-private constructor, using the screen, router and
 * settings.
 */
package com.calrizo.calrizo.ui.profile;

import com.calrizo.calrizo.settings.AppSettings;

public final class ProfilePresenterImplFactory {
    public static ProfilePresenterImpl newInstance(ProfileScreen view, ProfileRouter router, AppSettings appSettings) {
        return new ProfilePresenterImpl(view, router, appSettings);
    }
}
