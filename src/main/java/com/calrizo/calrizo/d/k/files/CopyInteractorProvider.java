/*
 * Supplies the FileCreator binding by passing FileCreatorImpl through InteractorsModule, then
 * null-checks it and returns that same instance; the module method's return value is ignored.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.d.k.files.create.FileCreator;
import com.calrizo.calrizo.d.k.files.create.FileCreatorImpl;

import dagger.internal.Preconditions;

public final class CopyInteractorProvider {
  public static FileCreator provideCopy(InteractorsModule instance, FileCreatorImpl copy) {
    instance.provideCopyInteractor(copy);
    Preconditions.checkNotNull(copy, "Cannot return null from a non-@Nullable @Provides method");
    return copy;
  }
}
