package com.calrizo.calrizo.ui.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ConfigPresenter through the module.
 */
public final class ConfigModule_ProvidePresenterFactory implements Factory<ConfigPresenter> {
    private final ConfigModule module;

    public ConfigModule_ProvidePresenterFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public ConfigPresenter get() {
        // The implementation is passed as null, so the result is only non-null if providePresenter
        // ignores its argument.
        return proxyProvidePresenter(module,null);
    }

    /**
     * Fails fast with the library's null-provider message instead of handing null to a consumer.
     */
    public static ConfigPresenter proxyProvidePresenter(ConfigModule instance,ConfigPresenterImpl presenter) {
        return Preconditions.checkNotNull(
                instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

}
