/*
 * Supplies the activity captured in RecentFilesModule as the RecentFilesView and rejects null with
 * a NullPointerException.
 */
package com.calrizo.calrizo.ui.recentfiles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvider {
  public static RecentFilesView provideView(RecentFilesModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
