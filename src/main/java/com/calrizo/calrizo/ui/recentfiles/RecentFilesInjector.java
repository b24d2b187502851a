/*
 * Sets the activity's presenter field during member injection.
 */
package com.calrizo.calrizo.ui.recentfiles;

public final class RecentFilesInjector {
  public static void injectPresenter(RecentFilesActivity instance, RecentFilesPresenter presenter) {
    instance.presenter = presenter;
  }
}
