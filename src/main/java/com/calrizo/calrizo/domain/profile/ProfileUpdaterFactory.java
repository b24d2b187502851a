/*
 * Dagger Factory that builds a new ProfileUpdater on each get from the ProfileApi and AppSettings
 * resolved by its two providers.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.profile.ProfileApi;
import com.calrizo.calrizo.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUpdaterFactory implements Factory<ProfileUpdater> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<AppSettings> profileStoreProvider;

  public ProfileUpdaterFactory(Provider<ProfileApi> profileApiProvider,
      Provider<AppSettings> profileStoreProvider) {
    this.profileApiProvider = profileApiProvider;
    this.profileStoreProvider = profileStoreProvider;
  }

  @Override
  public ProfileUpdater get() {
    return newProfileUpdater(profileApiProvider.get(), profileStoreProvider.get());
  }

  /**
   * Static path that builds the updater from resolved dependencies; it can reach the
   * package-private constructor because it shares the updater's package.
   */
  public static ProfileUpdater newProfileUpdater(ProfileApi profileApi,
      AppSettings profileStore) {
    return new ProfileUpdater(profileApi, profileStore);
  }
}
