package com.calrizo.calrizo.ui.community.filter.filteroption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterOptionModule_ProvideViewFactory implements Factory<FilterOptionView> {
  private final FilterOptionModule module;

  public FilterOptionModule_ProvideViewFactory(FilterOptionModule module) {
    this.module = module;
  }

  public static FilterOptionView provideView(FilterOptionModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterOptionView get() {
    return provideView(module);
  }
}
