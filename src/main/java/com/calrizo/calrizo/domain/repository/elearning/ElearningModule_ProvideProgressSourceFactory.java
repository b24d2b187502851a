package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.launchlink.LaunchLinkStore;

import d.a.c_2;
import d.a.e_2;

import e.a.a_2;

public final class ElearningModule_ProvideProgressSourceFactory implements c_2<LaunchLinkSource> {
    private final ElearningModule module;
    private final a_2<LaunchLinkStore> implProvider;

    public ElearningModule_ProvideProgressSourceFactory(ElearningModule module, a_2<LaunchLinkStore> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ElearningModule_ProvideProgressSourceFactory create(ElearningModule module, a_2<LaunchLinkStore> implProvider) {
        return new ElearningModule_ProvideProgressSourceFactory(module, implProvider);
    }

    public static LaunchLinkSource provideProgressSource(ElearningModule instance, LaunchLinkStore impl) {
        // Fails with this message if the binding returns null.
        return e_2.c(instance.bindProgressSource(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LaunchLinkSource get() {
        return provideProgressSource(module, implProvider.get());
    }
}
