/*
 * Supplies FilterListUseCase through CommunityUseCaseModule. get() obtains a FilterListUseCaseImpl
 * from useCaseProvider on each call and passes it to provideFilterListUseCase. The static method
 * runs the same module call on an instance it is given.
 */
package com.calrizo.calrizo.community.usecase;

import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCaseImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterListProvider implements Factory<FilterListUseCase> {
  private final CommunityUseCaseModule module;

  private final Provider<FilterListUseCaseImpl> useCaseProvider;

  public FilterListProvider(CommunityUseCaseModule module,
      Provider<FilterListUseCaseImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FilterListUseCase get() {
    // A null from the module is rejected here with a NullPointerException carrying the message
    // below, rather than passed on to the caller.
    return Preconditions.checkNotNull(
        module.provideFilterListUseCase(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FilterListUseCase provideFilterListUseCase(CommunityUseCaseModule module,
      FilterListUseCaseImpl useCase) {
    return Preconditions.checkNotNull(
        module.provideFilterListUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
