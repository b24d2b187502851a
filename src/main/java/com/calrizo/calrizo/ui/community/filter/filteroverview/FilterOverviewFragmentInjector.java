package com.calrizo.calrizo.ui.community.filter.filteroverview;

public final class FilterOverviewFragmentInjector {
  public static void injectFragment(FilterOverviewFragment instance, FilterOverviewController controller) {
    instance.controller = controller;
  }
}
