/*
 * Sets the activity's presenter field directly, which is why that field is not private.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

public final class EventDetailsActivityInjector {
  public static void injectPresenter(EventDetailsActivity instance, EventDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
