/*
 * Returns the module's view, which is the activity itself, and fails at once if it is null.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

import dagger.internal.Preconditions;

public final class EventDetailsViewProvider {
  public static EventDetailsView provide(EventDetailsModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
