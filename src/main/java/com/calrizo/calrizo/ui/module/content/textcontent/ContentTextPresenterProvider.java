/*
 * Gets the presenter binding from ContentTextModule and throws NullPointerException if the module
 * returns null.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import dagger.internal.Preconditions;

public final class ContentTextPresenterProvider {
  public static ContentTextPresenter providePresenter(ContentTextModule module,
      ContentTextPresenterImpl impl) {
    ContentTextPresenter provided = module.providePresenter(impl);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
