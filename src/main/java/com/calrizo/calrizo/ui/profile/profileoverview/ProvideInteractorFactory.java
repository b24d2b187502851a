package com.calrizo.calrizo.ui.profile.profileoverview;

import d.a.c_2;
import d.a.e_2;

/**
 * Returns the given presenter after a null check; the module call's result is ignored.
 */
public final class ProvideInteractorFactory implements c_2<ProfileOverviewInteractor> {
  public static ProfileOverviewInteractor provideInteractor(ProfileOverviewModule instance,
      ProfileOverviewInteractorImpl presenter) {
    instance.provideInteractor(presenter);
    e_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
