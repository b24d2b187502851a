/*
 * Dagger Factory that returns the ConfigView held by ConfigModule on every get call.
 */
package com.calrizo.calrizo.ui.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideViewFactory implements Factory<ConfigView> {
    private final ConfigModule module;

    public ConfigModule_ProvideViewFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public ConfigView get() {
        return proxyProvideView(module);
    }

    public static ConfigView proxyProvideView(ConfigModule instance) {
        // If the module holds a null view, it fails here with a NullPointerException rather than
        // later inside the presenter.
        return Preconditions.checkNotNull(
                instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
