/*
 * Supplies the RecentFilesPresenter by passing RecentFilesPresenterImpl through the module, and
 * rejects a null result with a NullPointerException.
 */
package com.calrizo.calrizo.ui.recentfiles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider {
  public static RecentFilesPresenter providePresenter(RecentFilesModule instance,
      RecentFilesPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
