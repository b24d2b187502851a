/*
 * Hands Dagger the LanguageView stored in LanguageServiceModule, through get or the static proxy,
 * so each call returns the same stored view. If the module holds none, checkNotNull throws a
 * NullPointerException with the given message.
 */
package com.calrizo.calrizo.background.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageViewFactory implements Factory<LanguageView> {
    private final LanguageServiceModule module;

    public LanguageViewFactory(LanguageServiceModule module) {
        this.module = module;
    }

    @Override
    public LanguageView get() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LanguageView proxyProvideView(LanguageServiceModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
