/*
 * Dagger factory that assembles a RemoteFileInteractorImpl from a file API, a root id provider and
 * a module root id use case, each taken from its own Provider.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.data.nodecache.RootIdProvider;
import com.calrizo.calrizo.data.nodes.ModuleRootIdUseCase;
import com.calrizo.calrizo.api.service.file.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileTaskFactory implements Factory<RemoteFileInteractorImpl> {
    private final Provider<FileApi> apiProvider;
    private final Provider<RootIdProvider> rootIdsProvider;
    private final Provider<ModuleRootIdUseCase> rootIdProvider;

    public FileTaskFactory(Provider<FileApi> apiProvider, Provider<RootIdProvider> rootIdsProvider, Provider<ModuleRootIdUseCase> rootIdProvider) {
        this.apiProvider = apiProvider;
        this.rootIdsProvider = rootIdsProvider;
        this.rootIdProvider = rootIdProvider;
    }

    @Override
    public RemoteFileInteractorImpl get() {
        return newInstance(apiProvider.get(), rootIdsProvider.get(), rootIdProvider.get());
    }

    public static RemoteFileInteractorImpl newInstance(FileApi api, RootIdProvider rootIdsProvider, ModuleRootIdUseCase rootIdProvider) {
        return new RemoteFileInteractorImpl(api, rootIdsProvider, rootIdProvider);
    }
}
