package com.calrizo.calrizo.ui.community.filter.filteroption;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterOptionControllerFactory implements Factory<FilterOptionController> {
  private final FilterOptionModule module;
  private final Provider<FilterOptionPresenter> presenterProvider;

  public FilterOptionControllerFactory(FilterOptionModule module, Provider<FilterOptionPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static FilterOptionController create(FilterOptionModule module, FilterOptionPresenter presenter) {
    return new FilterOptionController(presenter);
  }

  @Override
  public FilterOptionController get() {
    return create(module, presenterProvider.get());
  }
}
