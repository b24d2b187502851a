package com.calrizo.calrizo.ui.community.filter.filteroverview;

import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterOverviewModule_ProvideModelFactory implements Factory<FilterSelection> {
  private final FilterOverviewModule module;

  public FilterOverviewModule_ProvideModelFactory(FilterOverviewModule module) {
    this.module = module;
  }

  public static FilterSelection provideModel(FilterOverviewModule instance) {
    return Preconditions.checkNotNull(instance.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterSelection get() {
    return provideModel(module);
  }
}
