/*
 * Assigns the grades presenter to the activity's package-visible field.
 */
package com.calrizo.calrizo.ui.module.grades;

public final class ModuleGradesActivityInjector {
  public static void injectPresenter(ModuleGradesActivity instance, ModuleGradesPresenter presenter) {
    instance.presenter = presenter;
  }
}
