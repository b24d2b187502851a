/*
 * Supplies Dagger with a LocalBroadcaster from LanguageServiceModule.createBroadcaster, through
 * either get or the static proxy. A null result makes checkNotNull throw a NullPointerException
 * carrying the given message.
 */
package com.calrizo.calrizo.background.language;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadcastSenderFactory implements Factory<LocalBroadcaster> {
    private final LanguageServiceModule module;

    public BroadcastSenderFactory(LanguageServiceModule module) {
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
    public static LocalBroadcaster proxyProvideBroadcaster(LanguageServiceModule instance) {
        return Preconditions.checkNotNull(
                instance.createBroadcaster(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
