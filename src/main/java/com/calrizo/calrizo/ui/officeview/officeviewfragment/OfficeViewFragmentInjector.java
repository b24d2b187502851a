/*
 * Sets the fragment's package-private presenter field directly, the way a members injector does.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

public final class OfficeViewFragmentInjector {
  public static void injectPresenter(OfficeViewFragment target, OfficeViewPresenter presenter) {
    target.presenter = presenter;
  }
}
