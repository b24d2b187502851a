/*
 * Calls the module's providePresenter and throws a NullPointerException with a fixed message if it
 * returns null.
 */
package com.calrizo.calrizo.ui.activity;

import dagger.internal.Preconditions;

public final class ActivitiesModule_ProvidePresenterFactory {
    public static ActivitiesPresenter providePresenter(ActivitiesModule instance, ActivitiesPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
