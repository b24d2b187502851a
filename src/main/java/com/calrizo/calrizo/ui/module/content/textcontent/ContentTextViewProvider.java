/*
 * Returns the module's view, throwing NullPointerException if it is null.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import dagger.internal.Preconditions;

public final class ContentTextViewProvider {
  public static ContentTextMvpView provideView(ContentTextModule module) {
    ContentTextMvpView provided = module.provideView();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
