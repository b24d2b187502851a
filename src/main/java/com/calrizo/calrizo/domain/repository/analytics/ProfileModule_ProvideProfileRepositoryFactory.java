/*
 * Supplies a ProfileRepository whenever get is called. It takes a ProfileRepositoryImpl from its
 * provider and passes it through the module's binding method, which returns it unchanged. The
 * static create and provide methods let callers build the factory, or bind an instance directly,
 * without going through get.
 */
package com.calrizo.calrizo.domain.repository.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
    private final ProfileModule module;
    private final Provider<ProfileRepositoryImpl> implProvider;

    public ProfileModule_ProvideProfileRepositoryFactory(ProfileModule module, Provider<ProfileRepositoryImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ProfileModule_ProvideProfileRepositoryFactory create(ProfileModule module, Provider<ProfileRepositoryImpl> implProvider) {
        return new ProfileModule_ProvideProfileRepositoryFactory(module, implProvider);
    }

    public static ProfileRepository provideProfileRepository(ProfileModule instance, ProfileRepositoryImpl impl) {
        // checkNotNull throws a NullPointerException with this message if the binding returns
        // null, so callers never receive a null repository.
        return Preconditions.checkNotNull(instance.bindProfileRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileRepository get() {
        // The provider is asked again on every call, so whether instances are shared is decided by
        // that provider.
        return provideProfileRepository(module, implProvider.get());
    }
}
