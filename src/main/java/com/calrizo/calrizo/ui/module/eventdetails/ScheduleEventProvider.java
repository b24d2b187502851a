/*
 * Forwards the module's event lookup without the null check that the other providers apply.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

public final class ScheduleEventProvider {
  /**
   * May return null; the presenter then shows that the event is missing.
   */
  public static ScheduleEventDb provide(EventDetailsModule module) {
    return module.provideEvent();
  }
}
