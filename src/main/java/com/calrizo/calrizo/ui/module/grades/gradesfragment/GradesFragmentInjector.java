/*
 * Assigns the grades presenter to the fragment's package-visible field.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment;

public final class GradesFragmentInjector {
  public static void injectFragment(GradesFragment instance, GradesPresenter presenter) {
    instance.presenter = presenter;
  }
}
