/*
 * Returns the module's view, and fails at once with a NullPointerException when the module holds a
 * null view.
 */
package com.calrizo.calrizo.ui.activity;

import dagger.internal.Preconditions;

public final class ActivitiesModule_ProvideViewFactory {
    public static ActivitiesView provideView(ActivitiesModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
