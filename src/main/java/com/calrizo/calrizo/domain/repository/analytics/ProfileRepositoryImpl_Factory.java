/*
 * Builds ProfileRepositoryImpl instances, taking the ProfileApi from a provider each time get is
 * called.
 */
package com.calrizo.calrizo.domain.repository.analytics;

import com.calrizo.calrizo.profile.ProfileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
    private final Provider<ProfileApi> provider;

    public ProfileRepositoryImpl_Factory(Provider<ProfileApi> provider) {
        this.provider = provider;
    }

    public static ProfileRepositoryImpl_Factory create(Provider<ProfileApi> provider) {
        return new ProfileRepositoryImpl_Factory(provider);
    }

    /**
     * Static path for callers that already hold a ProfileApi and need no provider.
     */
    public static ProfileRepositoryImpl newInstance(ProfileApi api) {
        return new ProfileRepositoryImpl(api);
    }

    @Override
    public ProfileRepositoryImpl get() {
        // Each call constructs a new repository, so no instance is shared unless the caller keeps
        // one.
        return newInstance(provider.get());
    }
}
