package com.calrizo.calrizo.ui.community.filter.filteroverview;

import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterOverviewPresenterFactory implements Factory<FilterOverviewPresenter> {
  private final Provider<FilterSelection> modelProvider;

  public FilterOverviewPresenterFactory(Provider<FilterSelection> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static FilterOverviewPresenter create(FilterSelection model) {
    return new FilterOverviewPresenter(model);
  }

  @Override
  public FilterOverviewPresenter get() {
    return create(modelProvider.get());
  }
}
