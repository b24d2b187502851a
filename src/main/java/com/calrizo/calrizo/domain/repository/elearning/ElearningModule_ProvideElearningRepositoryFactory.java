/*
 * Supplies an ElearningRepository by taking an ElearningRepositoryImpl from its provider and
 * passing it through the module's binding method. The get call and the static
 * provideElearningRepository helper share one path.
 */
package com.calrizo.calrizo.domain.repository.elearning;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElearningModule_ProvideElearningRepositoryFactory implements Factory<ElearningRepository> {
    private final ElearningModule module;
    private final Provider<ElearningRepositoryImpl> implProvider;

    public ElearningModule_ProvideElearningRepositoryFactory(ElearningModule module, Provider<ElearningRepositoryImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ElearningModule_ProvideElearningRepositoryFactory create(ElearningModule module, Provider<ElearningRepositoryImpl> implProvider) {
        return new ElearningModule_ProvideElearningRepositoryFactory(module, implProvider);
    }

    /**
     * impl arrives typed as Object and is cast back to ElearningRepositoryImpl. Any other type
     * fails with a ClassCastException before binding, and a null binding result fails the null
     * check.
     */
    public static ElearningRepository provideElearningRepository(ElearningModule instance, Object impl) {
        return Preconditions.checkNotNull(instance.bindElearningRepository((ElearningRepositoryImpl) impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ElearningRepository get() {
        // Asks the provider for a fresh value on each call, then binds it.
        return provideElearningRepository(module, implProvider.get());
    }
}
