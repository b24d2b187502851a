/*
 * Supplies the LanguageSetter binding by fetching a LanguagePresenter from its provider and
 * passing it through the module's providePresenter, which returns it unchanged. A null result
 * makes checkNotNull throw a NullPointerException.
 */
package com.calrizo.calrizo.background.language;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageSetterFactory implements Factory<LanguageSetter> {
    private final LanguageServiceModule module;
    private final Provider<LanguagePresenter> presenterProvider;

    public LanguageSetterFactory(LanguageServiceModule module, Provider<LanguagePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public LanguageSetter get() {
        return Preconditions.checkNotNull(
                module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static variant for callers that already hold both the module and a presenter, so no provider
     * is consulted.
     */
    public static LanguageSetter proxyProvidePresenter(LanguageServiceModule instance, LanguagePresenter presenter) {
        return Preconditions.checkNotNull(
                instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
