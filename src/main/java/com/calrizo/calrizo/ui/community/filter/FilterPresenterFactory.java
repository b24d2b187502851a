package com.calrizo.calrizo.ui.community.filter;

import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterPresenterFactory implements Factory<FilterPresenter> {
  private final Provider<FilterView> viewProvider;
  private final Provider<FilterListUseCase> filterListUseCaseProvider;
  private final Provider<FilterSelection> modelProvider;

  public FilterPresenterFactory(Provider<FilterView> viewProvider, Provider<FilterListUseCase> filterListUseCaseProvider,
      Provider<FilterSelection> modelProvider) {
    this.viewProvider = viewProvider;
    this.filterListUseCaseProvider = filterListUseCaseProvider;
    this.modelProvider = modelProvider;
  }

  public static FilterPresenter providePresenter(FilterView view, FilterListUseCase filterListUseCase, FilterSelection model) {
    return new FilterPresenter(view, filterListUseCase, model);
  }

  @Override
  public FilterPresenter get() {
    return providePresenter(viewProvider.get(), filterListUseCaseProvider.get(), modelProvider.get());
  }
}
