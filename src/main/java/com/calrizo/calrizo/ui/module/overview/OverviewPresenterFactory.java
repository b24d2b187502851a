/*
 * Returns the given ModuleOverviewPresenter as an OverviewPresenter after calling the module's
 * providePresenter, and throws with a message if it is null.
 */
package com.calrizo.calrizo.ui.module.overview;

import dagger.internal.Preconditions;

public final class OverviewPresenterFactory {
  public static OverviewPresenter providePresenter(OverviewModule instance,
      ModuleOverviewPresenter presenter) {
	   instance.providePresenter(presenter);
	   return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
  }
}
