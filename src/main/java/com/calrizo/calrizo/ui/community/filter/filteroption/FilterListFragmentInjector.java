package com.calrizo.calrizo.ui.community.filter.filteroption;

public final class FilterListFragmentInjector {
  public static void injectFragment(FilterListFragment instance, FilterOptionController controller) {
    instance.controller = controller;
  }
}
