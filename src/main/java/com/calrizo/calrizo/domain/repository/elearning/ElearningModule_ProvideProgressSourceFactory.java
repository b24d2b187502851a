/*
 * Supplies a LaunchLinkSource by pulling a LaunchLinkStore from its provider and passing it
 * through the module's bindProgressSource method, which returns it unchanged. get and the static
 * provideProgressSource helper follow the same path, and create only wraps the constructor.
 */
package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.launchlink.LaunchLinkStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElearningModule_ProvideProgressSourceFactory implements Factory<LaunchLinkSource> {
    private final ElearningModule module;
    private final Provider<LaunchLinkStore> implProvider;

    public ElearningModule_ProvideProgressSourceFactory(ElearningModule module, Provider<LaunchLinkStore> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ElearningModule_ProvideProgressSourceFactory create(ElearningModule module, Provider<LaunchLinkStore> implProvider) {
        return new ElearningModule_ProvideProgressSourceFactory(module, implProvider);
    }

    public static LaunchLinkSource provideProgressSource(ElearningModule instance, LaunchLinkStore impl) {
        // checkNotNull throws a NullPointerException with this message if the binding gives null,
        // so get never returns null.
        return Preconditions.checkNotNull(instance.bindProgressSource(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LaunchLinkSource get() {
        // The store is fetched from the provider on every call, so sharing depends on how that
        // provider is scoped.
        return provideProgressSource(module, implProvider.get());
    }
}
