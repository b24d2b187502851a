package com.calrizo.calrizo.ui.community.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ProvideViewFactory implements Factory<FilterView> {
  private final FilterModule module;

  public FilterModule_ProvideViewFactory(FilterModule module) {
    this.module = module;
  }

  public static FilterView provideView(FilterModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterView get() {
    return provideView(module);
  }
}
