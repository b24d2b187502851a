package com.calrizo.calrizo.ui.community.filter.filteroption;

import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterOptionModule_ProvideModelFactory implements Factory<FilterGroup> {
  private final FilterOptionModule module;

  public FilterOptionModule_ProvideModelFactory(FilterOptionModule module) {
    this.module = module;
  }

  public static FilterGroup provideModel(FilterOptionModule instance) {
    return Preconditions.checkNotNull(instance.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterGroup get() {
    return provideModel(module);
  }
}
