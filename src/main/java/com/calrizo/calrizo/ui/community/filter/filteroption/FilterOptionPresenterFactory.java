package com.calrizo.calrizo.ui.community.filter.filteroption;

import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.listeners.CommunityFilterRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterOptionPresenterFactory implements Factory<FilterOptionPresenter> {
  private final Provider<FilterOptionView> viewProvider;
  private final Provider<CommunityFilterRouter> helperProvider;
  private final Provider<FilterGroup> modelProvider;

  public FilterOptionPresenterFactory(Provider<FilterOptionView> viewProvider, Provider<CommunityFilterRouter> helperProvider,
      Provider<FilterGroup> modelProvider) {
    this.viewProvider = viewProvider;
    this.helperProvider = helperProvider;
    this.modelProvider = modelProvider;
  }

  public static FilterOptionPresenter create(FilterOptionView view, CommunityFilterRouter helper, FilterGroup model) {
    return new FilterOptionPresenter(view, helper, model);
  }

  @Override
  public FilterOptionPresenter get() {
    return create(viewProvider.get(), helperProvider.get(), modelProvider.get());
  }
}
