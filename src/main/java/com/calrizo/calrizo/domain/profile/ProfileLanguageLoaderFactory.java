/*
 * Dagger Factory that builds a new ProfileLanguageLoader on each get from the AppSettings resolved
 * by its provider.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileLanguageLoaderFactory implements Factory<ProfileLanguageLoader> {
  private final Provider<AppSettings> profileStoreProvider;

  public ProfileLanguageLoaderFactory(Provider<AppSettings> profileStoreProvider) {
    this.profileStoreProvider = profileStoreProvider;
  }

  @Override
  public ProfileLanguageLoader get() {
    return newProfileLanguageLoader(profileStoreProvider.get());
  }

  /**
   * Static path that builds the loader from a resolved AppSettings; it can reach the
   * package-private constructor because it shares the loader's package.
   */
  public static ProfileLanguageLoader newProfileLanguageLoader(AppSettings profileStore) {
    return new ProfileLanguageLoader(profileStore);
  }
}
