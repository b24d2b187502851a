/*
 * Gives Dagger the LoadModulesListener stored in LoadModulesModule, which is the service the
 * module was built with, through get or the static proxy. A null listener makes checkNotNull throw
 * a NullPointerException.
 */
package com.calrizo.calrizo.background.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadModulesListenerFactory implements Factory<LoadModulesListener> {
    private final LoadModulesModule module;

    public LoadModulesListenerFactory(LoadModulesModule module) {
        this.module = module;
    }

    @Override
    public LoadModulesListener get() {
        return Preconditions.checkNotNull(
                module.getListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoadModulesListener proxyProvideListener(LoadModulesModule instance) {
        return Preconditions.checkNotNull(
                instance.getListener(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
