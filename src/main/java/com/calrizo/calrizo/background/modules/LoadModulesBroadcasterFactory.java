/*
 * Supplies a LocalBroadcaster from LoadModulesModule.createBroadcaster, through get or the static
 * proxy. A null result makes checkNotNull throw a NullPointerException with the given message.
 */
package com.calrizo.calrizo.background.modules;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadModulesBroadcasterFactory implements Factory<LocalBroadcaster> {
    private final LoadModulesModule module;

    public LoadModulesBroadcasterFactory(LoadModulesModule module) {
        this.module = module;
    }

    @Override
    public LocalBroadcaster get() {
        return Preconditions.checkNotNull(
                module.createBroadcaster(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Needs no provider, and each call builds a new broadcaster around the module's context.
     */
    public static LocalBroadcaster proxyProvideBroadcaster(LoadModulesModule instance) {
        return Preconditions.checkNotNull(
                instance.createBroadcaster(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
