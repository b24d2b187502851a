package com.calrizo.calrizo.ui.profile.profileoverview;

import d.a.c_2;
import d.a.e_2;

public final class ProvideViewFactory implements c_2<ProfileOverviewNavigator> {
  public static ProfileOverviewNavigator provideView(ProfileOverviewModule instance) {
    // A module built with a null navigator fails here.
    ProfileOverviewNavigator view = instance.provideView();
    e_2.c(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
