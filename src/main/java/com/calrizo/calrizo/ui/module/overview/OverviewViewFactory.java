/*
 * Returns the module's fragment view, throwing a NullPointerException with a message when the
 * module holds none.
 */
package com.calrizo.calrizo.ui.module.overview;

import dagger.internal.Preconditions;

public final class OverviewViewFactory {
  public static OverviewView provideView(OverviewModule instance) {
	   OverviewView fragmentView = instance.getFragmentView();
	   return Preconditions.checkNotNull(fragmentView, "Cannot return null from a non-@Nullable @Provides method");
  }
}
