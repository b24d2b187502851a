package com.calrizo.calrizo.ui.community.filter;

import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ProvideModelFactory implements Factory<FilterSelection> {
  private final FilterModule module;

  public FilterModule_ProvideModelFactory(FilterModule module) {
    this.module = module;
  }

  public static FilterSelection provideModel(FilterModule instance) {
    return Preconditions.checkNotNull(instance.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterSelection get() {
    return provideModel(module);
  }
}
