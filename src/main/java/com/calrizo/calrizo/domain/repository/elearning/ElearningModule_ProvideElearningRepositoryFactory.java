package com.calrizo.calrizo.domain.repository.elearning;

import d.a.c_2;
import d.a.e_2;

import e.a.a_2;

public final class ElearningModule_ProvideElearningRepositoryFactory implements c_2<ElearningRepository> {
    private final ElearningModule module;
    private final a_2<ElearningRepositoryImpl> implProvider;

    public ElearningModule_ProvideElearningRepositoryFactory(ElearningModule module, a_2<ElearningRepositoryImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ElearningModule_ProvideElearningRepositoryFactory create(ElearningModule module, a_2<ElearningRepositoryImpl> implProvider) {
        return new ElearningModule_ProvideElearningRepositoryFactory(module, implProvider);
    }

    /**
     * Takes Object so callers outside the package can pass the package-private implementation;
     * anything other than an ElearningRepositoryImpl throws ClassCastException.
     */
    public static ElearningRepository provideElearningRepository(ElearningModule instance, Object impl) {
        return e_2.c(instance.bindElearningRepository((ElearningRepositoryImpl) impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ElearningRepository get() {
        // The provider's value is passed through the Object-typed method and cast back.
        return provideElearningRepository(module, implProvider.get());
    }
}
