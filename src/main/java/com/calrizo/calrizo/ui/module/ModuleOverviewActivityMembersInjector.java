/*
 * Assigns the presenter straight into the activity's package-visible field, with no null check.
 */
package com.calrizo.calrizo.ui.module;

public final class ModuleOverviewActivityMembersInjector {
  public static void injectPresenter(ModuleOverviewActivity instance, ModuleOverviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
