/*
 * Dagger Factory that builds a new UserFetcher on each get from the UserApi and CredentialsStore
 * resolved by its two providers.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFetcherFactory implements Factory<UserFetcher> {
  private final Provider<UserApi> apiProvider;

  private final Provider<CredentialsStore> sessionProvider;

  public UserFetcherFactory(Provider<UserApi> apiProvider,
      Provider<CredentialsStore> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UserFetcher get() {
    return newUserFetcher(apiProvider.get(), sessionProvider.get());
  }

  /**
   * Static path that builds the fetcher from resolved dependencies, reaching its package-private
   * constructor from the same package.
   */
  public static UserFetcher newUserFetcher(UserApi api, CredentialsStore session) {
    return new UserFetcher(api, session);
  }
}
