/*
 * Asks the module for its Progress and throws NullPointerException with the given message if the
 * result is null, so callers never receive null.
 */
package com.calrizo.calrizo.ui.common.views.progress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressModule_ProvideProgressFactory {
  public static Progress provideProgress(ProgressModule instance, DefaultProgress progress) {
    return Preconditions.checkNotNull(instance.provideProgress(progress), "Cannot return null from a non-@Nullable @Provides method");
  }
}
