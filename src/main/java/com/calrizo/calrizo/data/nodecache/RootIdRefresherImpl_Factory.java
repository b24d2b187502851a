/*
 * Supplies RootIdRefresherImpl instances. get() takes a FileApi from the Provider on each call and
 * returns a new object, and newInstance gives code outside this package access to the
 * package-private constructor.
 */
package com.calrizo.calrizo.data.nodecache;

import com.calrizo.calrizo.api.service.file.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootIdRefresherImpl_Factory implements Factory<RootIdRefresherImpl> {
    private final Provider<FileApi> apiProvider;

    public RootIdRefresherImpl_Factory(Provider<FileApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public RootIdRefresherImpl get() {
        return RootIdRefresherImpl_Factory.newInstance(this.apiProvider.get());
    }

    public static RootIdRefresherImpl newInstance(FileApi fileApi) {
        return new RootIdRefresherImpl(fileApi);
    }
}
