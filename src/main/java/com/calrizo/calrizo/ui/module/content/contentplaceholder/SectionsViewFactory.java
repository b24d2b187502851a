package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import d.a.c_2;
import dagger.internal.Preconditions;

/**
 * Static access to the sections view provider; a null result is rejected.
 */
public final class SectionsViewFactory implements c_2<SectionsView> {
  /** Proxies {@link ContentPlaceholderModule#provideSectionsView()}. */
  public static SectionsView provideSectionsView(ContentPlaceholderModule instance) {
    return Preconditions.checkNotNull(instance.provideSectionsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
