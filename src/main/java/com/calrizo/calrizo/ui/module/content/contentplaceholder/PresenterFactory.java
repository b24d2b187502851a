/*
 * Returns the module's presenter after a null check; Dagger's checkNotNull throws a
 * NullPointerException with the given message if it is null.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import dagger.internal.Preconditions;

public final class PresenterFactory {
  /** Proxies {@link ContentPlaceholderModule#providePresenter(ContentPlaceholderPresenterImpl)}. */
  public static ContentPlaceholderPresenter providePresenter(ContentPlaceholderModule instance, ContentPlaceholderPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
