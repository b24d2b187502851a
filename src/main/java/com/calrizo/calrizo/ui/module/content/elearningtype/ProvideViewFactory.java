/*
 * Returns the module's view, which is the wrapped fragment, and throws if it is null.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import dagger.internal.Preconditions;

public final class ProvideViewFactory {
  public static ElearningSectionView provideView(ElearningTypeFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
