/*
 * Builds FileOpenUseCaseImpl objects. get() asks for a RootIdRefresher, a ModuleRootNodeUseCase
 * and a FileCreator on every call and passes them to the package-private constructor in that
 * order; newInstance accepts the three directly.
 */
package com.calrizo.calrizo.files.usecase.open;

import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FileOpenUseCaseFactory implements Factory<FileOpenUseCaseImpl> {
  /**
   * Supplies the RootIdRefresher that FileOpenUseCaseImpl uses to fetch type 2 root ids;
   * nodeRepositoryProvider supplies the ModuleRootNodeUseCase used for all other types.
   */
  private final Provider<RootIdRefresher> sectionRepositoryProvider;

  private final Provider<ModuleRootNodeUseCase> nodeRepositoryProvider;

  private final Provider<FileCreator> fileStoreProvider;

  public FileOpenUseCaseFactory(Provider<RootIdRefresher> sectionRepositoryProvider,
      Provider<ModuleRootNodeUseCase> nodeRepositoryProvider,
      Provider<FileCreator> fileStoreProvider) {
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  @Override
  public FileOpenUseCaseImpl get() {
    return new FileOpenUseCaseImpl(sectionRepositoryProvider.get(), nodeRepositoryProvider.get(), fileStoreProvider.get());
  }

  public static FileOpenUseCaseImpl newInstance(RootIdRefresher sectionRepository,
      ModuleRootNodeUseCase nodeRepository,
      FileCreator fileStore) {
    return new FileOpenUseCaseImpl(sectionRepository, nodeRepository, fileStore);
  }
}
