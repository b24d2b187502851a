/*
 * Creates a ProfileOverviewInteractorImpl from the navigator, the credentials store and the app
 * settings, passed to its package-private constructor in that order.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

public final class ProfileOverviewInteractorFactory {
  public static ProfileOverviewInteractorImpl provideInteractor(ProfileOverviewNavigator view,
      CredentialsStore sessionManager, AppSettings settings) {
    return new ProfileOverviewInteractorImpl(view, sessionManager, settings);
  }
}
