/*
 * Supplies the ProfileOverviewInteractor. It calls the module's provider, ignores its result,
 * fails on a null presenter and returns the presenter unchanged.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideInteractorFactory {
  public static ProfileOverviewInteractor provideInteractor(ProfileOverviewModule instance,
      ProfileOverviewInteractorImpl presenter) {
    instance.provideInteractor(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
