/*
 * Returns the module's sections view, which is the fragment, and throws a NullPointerException
 * with the given message if it is null.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import dagger.internal.Preconditions;

public final class SectionsViewFactory {
  /** Proxies {@link ContentPlaceholderModule#provideSectionsView()}. */
  public static SectionsView provideSectionsView(ContentPlaceholderModule instance) {
    return Preconditions.checkNotNull(instance.provideSectionsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
