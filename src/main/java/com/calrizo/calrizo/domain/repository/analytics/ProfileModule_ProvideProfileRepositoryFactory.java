package com.calrizo.calrizo.domain.repository.analytics;

import d.a.c_2;
import d.a.e_2;

import e.a.a_2;

public final class ProfileModule_ProvideProfileRepositoryFactory implements c_2<ProfileRepository> {
    private final ProfileModule module;
    private final a_2<ProfileRepositoryImpl> implProvider;

    public ProfileModule_ProvideProfileRepositoryFactory(ProfileModule module, a_2<ProfileRepositoryImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ProfileModule_ProvideProfileRepositoryFactory create(ProfileModule module, a_2<ProfileRepositoryImpl> implProvider) {
        return new ProfileModule_ProvideProfileRepositoryFactory(module, implProvider);
    }

    public static ProfileRepository provideProfileRepository(ProfileModule instance, ProfileRepositoryImpl impl) {
        // Guards against a null binding with an explicit error message.
        return e_2.c(instance.bindProfileRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileRepository get() {
        // Delegates to the static method so both paths share the same null check.
        return provideProfileRepository(module, implProvider.get());
    }
}
