/*
 * Assigns the schedule presenter to the fragment's package-visible field.
 */
package com.calrizo.calrizo.ui.module.schedule;

public final class ScheduleMembersInjector {
  public static void injectPresenter(ScheduleFragment instance, SchedulePresenter presenter) {
    instance.presenter = presenter;
  }
}
