/*
 * Supplies the navigator held by the module, failing with the null-provision message if the module
 * was built with null.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory {
  public static ProfileOverviewNavigator provideView(ProfileOverviewModule instance) {
    ProfileOverviewNavigator view = instance.provideView();
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
