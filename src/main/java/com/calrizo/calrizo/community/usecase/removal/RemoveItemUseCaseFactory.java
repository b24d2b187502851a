/*
 * Builds RemoveItemUseCaseImpl objects: get() fetches a CommunityApi from apiProvider on each call
 * for the package-private constructor, and newInstance takes the api directly.
 */
package com.calrizo.calrizo.community.usecase.removal;

import com.calrizo.calrizo.api.community.CommunityApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoveItemUseCaseFactory implements Factory<RemoveItemUseCaseImpl> {
  private final Provider<CommunityApi> apiProvider;

  public RemoveItemUseCaseFactory(Provider<CommunityApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoveItemUseCaseImpl get() {
    return new RemoveItemUseCaseImpl(apiProvider.get());
  }

  public static RemoveItemUseCaseImpl newInstance(CommunityApi api) {
    return new RemoveItemUseCaseImpl(api);
  }
}
