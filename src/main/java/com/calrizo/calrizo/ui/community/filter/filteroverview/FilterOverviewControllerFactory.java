package com.calrizo.calrizo.ui.community.filter.filteroverview;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterOverviewControllerFactory implements Factory<FilterOverviewController> {
  private final FilterOverviewModule module;
  private final Provider<FilterOverviewPresenter> presenterProvider;

  public FilterOverviewControllerFactory(FilterOverviewModule module, Provider<FilterOverviewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static FilterOverviewController create(FilterOverviewModule module, FilterOverviewPresenter presenter) {
    return new FilterOverviewController(module, presenter);
  }

  @Override
  public FilterOverviewController get() {
    return create(module, presenterProvider.get());
  }
}
