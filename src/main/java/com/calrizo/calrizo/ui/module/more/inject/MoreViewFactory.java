/*
 * Returns the given presenter as a ModulePresenterBase after calling the module's provideView, and
 * throws a NullPointerException with a message when the presenter is null.
 */
package com.calrizo.calrizo.ui.module.more.inject;

import com.calrizo.calrizo.ui.module.more.ModulePresenterBase;

import dagger.internal.Preconditions;

public final class MoreViewFactory {
  public static ModulePresenterBase provideView(MoreModule instance,
      MorePresenter presenter) {
	   instance.provideView(presenter);
	   return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
  }
}
