/*
 * Supplies the FileModel from RecentFilesModule and throws a NullPointerException when the intent
 * named no file or the lookup found none.
 */
package com.calrizo.calrizo.ui.recentfiles;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileModelProvider {
  public static FileModel provideFile(RecentFilesModule instance) {
    return Preconditions.checkNotNull(instance.getFile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
