/*
 * Builds CommunityMembersUseCaseImpl objects from a CommunityApi and a CredentialsStore. get()
 * asks both providers for an instance on every call, in that order, and passes them to the
 * package-private constructor; newInstance takes the two dependencies directly.
 */
package com.calrizo.calrizo.community.usecase.members;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.api.community.CommunityApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CommunityMembersUseCaseFactory implements Factory<CommunityMembersUseCaseImpl> {
  private final Provider<CommunityApi> apiProvider;

  private final Provider<CredentialsStore> preferencesProvider;

  public CommunityMembersUseCaseFactory(Provider<CommunityApi> apiProvider,
      Provider<CredentialsStore> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CommunityMembersUseCaseImpl get() {
    return new CommunityMembersUseCaseImpl(apiProvider.get(), preferencesProvider.get());
  }

  public static CommunityMembersUseCaseImpl newInstance(CommunityApi api, CredentialsStore preferences) {
    return new CommunityMembersUseCaseImpl(api, preferences);
  }
}
