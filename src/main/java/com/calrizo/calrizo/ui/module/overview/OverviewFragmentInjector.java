/*
 * Assigns the presenter directly to the fragment's package-visible field.
 */
package com.calrizo.calrizo.ui.module.overview;

public final class OverviewFragmentInjector {
  public static void injectPresenter(OverviewFragment instance, OverviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
