/*
 * Builds FileLoaderImpl for Dagger. get() asks each Provider for its dependency on every call and
 * passes them to newInstance, which calls the package-private constructor, so each get() call
 * yields a new FileLoaderImpl.
 */
package com.calrizo.calrizo.data.fileload;

import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.d.k.f.files.FileCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileLoaderImpl_Factory implements Factory<FileLoaderImpl> {
    private final Provider<FileCreator> fileRepositoryProvider;

    private final Provider<RootIdRefresher> rootIdRefresherProvider;

    private final Provider<ModuleRootNodeUseCase> rootNodeProvider;

    public FileLoaderImpl_Factory(Provider<FileCreator> fileRepositoryProvider,
            Provider<RootIdRefresher> rootIdRefresherProvider,
            Provider<ModuleRootNodeUseCase> rootNodeProvider) {
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.rootIdRefresherProvider = rootIdRefresherProvider;
        this.rootNodeProvider = rootNodeProvider;
    }

    public FileLoaderImpl get() {
        return FileLoaderImpl_Factory.newInstance(this.fileRepositoryProvider.get(), this.rootIdRefresherProvider.get(), this.rootNodeProvider.get());
    }

    /**
     * This method is public static, so a FileLoaderImpl can be built from outside this package
     * even though its constructor is package-private. The argument order matches that constructor:
     * creator, refresher, then root node use case.
     */
    public static FileLoaderImpl newInstance(
            FileCreator fileCreator,
            RootIdRefresher rootIdRefresher,
            ModuleRootNodeUseCase moduleRootNodeUseCase) {
        return new FileLoaderImpl(fileCreator, rootIdRefresher, moduleRootNodeUseCase);
    }
}
