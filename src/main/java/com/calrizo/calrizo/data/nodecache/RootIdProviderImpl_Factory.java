/*
 * Supplies RootIdProviderImpl instances. get() pulls a FileApi from the Provider each time and
 * builds a new object, while newInstance lets code outside this package call the package-private
 * constructor.
 */
package com.calrizo.calrizo.data.nodecache;

import com.calrizo.calrizo.api.service.file.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootIdProviderImpl_Factory implements Factory<RootIdProviderImpl> {
    private final Provider<FileApi> apiProvider;

    public RootIdProviderImpl_Factory(Provider<FileApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public RootIdProviderImpl get() {
        return RootIdProviderImpl_Factory.newInstance(this.apiProvider.get());
    }

    public static RootIdProviderImpl newInstance(FileApi fileApi) {
        return new RootIdProviderImpl(fileApi);
    }
}
