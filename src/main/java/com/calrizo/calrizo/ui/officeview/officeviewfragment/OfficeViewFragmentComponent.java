/*
 * Declares the injection entry point that fills an OfficeViewFragment's presenter field.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

public interface OfficeViewFragmentComponent {
  void inject(OfficeViewFragment mainFragment);
}
