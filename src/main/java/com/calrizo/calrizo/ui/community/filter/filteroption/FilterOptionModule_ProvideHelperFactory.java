package com.calrizo.calrizo.ui.community.filter.filteroption;

import com.calrizo.calrizo.ui.community.listeners.CommunityFilterRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterOptionModule_ProvideHelperFactory implements Factory<CommunityFilterRouter> {
  private final FilterOptionModule module;

  public FilterOptionModule_ProvideHelperFactory(FilterOptionModule module) {
    this.module = module;
  }

  public static CommunityFilterRouter provideHelper(FilterOptionModule instance) {
    return Preconditions.checkNotNull(instance.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CommunityFilterRouter get() {
    return provideHelper(module);
  }
}
