package com.calrizo.calrizo.domain.repository.analytics;

import com.calrizo.calrizo.profile.ProfileService2;

import d.a.c_2;

import e.a.a_2;

public final class ProfileRepositoryImpl_Factory implements c_2<ProfileRepositoryImpl> {
    private final a_2<ProfileService2> provider;

    public ProfileRepositoryImpl_Factory(a_2<ProfileService2> provider) {
        this.provider = provider;
    }

    public static ProfileRepositoryImpl_Factory create(a_2<ProfileService2> provider) {
        return new ProfileRepositoryImpl_Factory(provider);
    }

    public static ProfileRepositoryImpl newInstance(ProfileService2 api) {
        return new ProfileRepositoryImpl(api);
    }

    @Override
    public ProfileRepositoryImpl get() {
        // A fresh repository is built on every get(), each wrapping whatever service instance the
        // provider returns.
        return newInstance(provider.get());
    }
}
