/*
 * Gets the presenter binding from the module and throws a NullPointerException with Dagger's
 * message if it is null.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

import dagger.internal.Preconditions;

public final class EventDetailsPresenterProvider {
  public static EventDetailsPresenter provide(EventDetailsModule module,
      DefaultEventDetailsPresenter presenter) {
    return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
