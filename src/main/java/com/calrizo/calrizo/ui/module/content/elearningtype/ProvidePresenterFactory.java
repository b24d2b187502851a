/*
 * Returns the presenter the module chooses for the given implementation, throwing if the module
 * hands back null; ElearningTypeFragmentModule returns the implementation itself.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import dagger.internal.Preconditions;

public final class ProvidePresenterFactory {
  public static ElearningSectionPresenter providePresenter(ElearningTypeFragmentModule instance,
      ElearningSectionPresenterImpl storeProductPresenterImpl) {
    return Preconditions.checkNotNull(instance.providePresenter(storeProductPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
