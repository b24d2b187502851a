/*
 * Returns the module's ProgressHost and throws NullPointerException rather than pass on a null
 * host.
 */
package com.calrizo.calrizo.ui.common.views.progress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressModule_ProvideViewFactory {
  public static ProgressHost provideView(ProgressModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
