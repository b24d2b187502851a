/*
 * Builds FilterListUseCaseImpl objects: get() takes a CommunityApi from apiProvider on each call
 * and passes it to the package-private constructor, and newInstance does the same with an api
 * supplied directly.
 */
package com.calrizo.calrizo.community.usecase.filters;

import com.calrizo.calrizo.api.community.CommunityApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FilterListUseCaseFactory implements Factory<FilterListUseCaseImpl> {
  private final Provider<CommunityApi> apiProvider;

  public FilterListUseCaseFactory(Provider<CommunityApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FilterListUseCaseImpl get() {
    return new FilterListUseCaseImpl(apiProvider.get());
  }

  public static FilterListUseCaseImpl newInstance(CommunityApi api) {
    return new FilterListUseCaseImpl(api);
  }
}
