/*
 * Dagger Factory that produces a ConfigPresenter. It takes a ConfigPresenterImpl from its provider
 * and passes it through ConfigModule.providePresenter. Each get call asks the provider again, so
 * whether callers share one instance depends on that provider.
 */
package com.calrizo.calrizo.ui.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigModule_ProvidePresenterFactory implements Factory<ConfigPresenter> {
    private final ConfigModule module;
    private final Provider<ConfigPresenterImpl> presenterProvider;

    public ConfigModule_ProvidePresenterFactory(ConfigModule module, Provider<ConfigPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ConfigPresenter get() {
        return proxyProvidePresenter(module, presenterProvider.get());
    }

    public static ConfigPresenter proxyProvidePresenter(ConfigModule instance,ConfigPresenterImpl presenter) {
        // Throws a NullPointerException with this message if the module returns null, so a null
        // presenter is caught here rather than where it is used.
        return Preconditions.checkNotNull(
                instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

}
