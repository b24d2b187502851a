/*
 * Supplies the module's activity as ContentActivityView and throws if the module returns null.
 */
package com.calrizo.calrizo.ui.module.content.activity;

public final class ContentViewFactory {
    public static ContentActivityView provideView(ContentActivityModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
