/*
 * Static provider that gets the interactor from BadgeSyncModule.provideInteractor and throws a
 * NullPointerException with the given message if that result is null.
 */
package com.calrizo.calrizo.ui.module.content.filetype.interactor;

import com.calrizo.calrizo.ui.module.content.filetype.ContentFileInteractor;

import dagger.internal.Preconditions;

public final class BadgeSyncModuleFactory {
  public static ContentFileInteractor provide(BadgeSyncModule instance,
      FileBadgeSyncFragment interactor) {
    return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
