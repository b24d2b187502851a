/*
 * Supplies the LoadModulesPresenter binding by pulling a LoadModulesPresenterImpl from its
 * provider and passing it through the module's providePresenter, which returns it unchanged. A
 * null result makes checkNotNull throw a NullPointerException.
 */
package com.calrizo.calrizo.background.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadModulesPresenterFactory implements Factory<LoadModulesPresenter> {
    private final LoadModulesModule module;
    private final Provider<LoadModulesPresenterImpl> presenterProvider;

    public LoadModulesPresenterFactory(LoadModulesModule module, Provider<LoadModulesPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public LoadModulesPresenter get() {
        return Preconditions.checkNotNull(
                module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static variant for callers that already hold a module and an implementation instance.
     */
    public static LoadModulesPresenter proxyProvidePresenter(LoadModulesModule instance, LoadModulesPresenterImpl presenter) {
        return Preconditions.checkNotNull(
                instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
