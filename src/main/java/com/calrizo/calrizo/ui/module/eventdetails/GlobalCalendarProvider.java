/*
 * Forwards the module's flag; a primitive boolean needs no null check.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

public final class GlobalCalendarProvider {
  public static boolean provide(EventDetailsModule module) {
    return module.provideGlobalCalendar();
  }
}
