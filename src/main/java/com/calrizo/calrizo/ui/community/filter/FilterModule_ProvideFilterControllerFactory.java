package com.calrizo.calrizo.ui.community.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterModule_ProvideFilterControllerFactory implements Factory<FilterController> {
  private final FilterModule module;
  private final Provider<FilterPresenter> presenterProvider;

  public FilterModule_ProvideFilterControllerFactory(FilterModule module, Provider<FilterPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static FilterController provideFilterController(FilterModule instance, FilterPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideFilterController(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterController get() {
    return provideFilterController(module, presenterProvider.get());
  }
}
