/*
 * Assigns the controller to the activity's package-visible field, with no null check.
 */
package com.calrizo.calrizo.ui.community.filter;

public final class FilterActivityHelperInjector {
  public static void injectController(FilterActivity instance, FilterController controller) {
    instance.controller = controller;
  }
}
