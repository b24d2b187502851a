/*
 * Lets code outside the package build DefaultEventDetailsPresenter, whose constructor is
 * package-private; the arguments pass through unchanged.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

public final class DefaultEventDetailsPresenterFactory {
  public static DefaultEventDetailsPresenter create(EventDetailsView view, ScheduleEventDb event,
      boolean globalCalendar) {
    return new DefaultEventDetailsPresenter(view, event, globalCalendar);
  }
}
