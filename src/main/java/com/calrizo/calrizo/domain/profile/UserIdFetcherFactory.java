/*
 * Dagger Factory that builds a new UserIdFetcher on each get from the UserApi and CredentialsStore
 * resolved by its two providers.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIdFetcherFactory implements Factory<UserIdFetcher> {
  private final Provider<UserApi> apiProvider;

  private final Provider<CredentialsStore> sessionProvider;

  public UserIdFetcherFactory(Provider<UserApi> apiProvider,
      Provider<CredentialsStore> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UserIdFetcher get() {
    return newUserIdFetcher(apiProvider.get(), sessionProvider.get());
  }

  /**
   * Static path that builds the fetcher from resolved dependencies, reaching its package-private
   * constructor from the same package.
   */
  public static UserIdFetcher newUserIdFetcher(UserApi api, CredentialsStore session) {
    return new UserIdFetcher(api, session);
  }
}
