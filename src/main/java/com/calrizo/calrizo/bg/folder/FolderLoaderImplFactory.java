/*
 * Builds FolderLoaderImpl for injection: get() takes a view, a module-root use case and a node
 * fetcher from the providers on every call and hands them to newInstance. newInstance reaches the
 * package-private constructor and can also be called directly with ready dependencies.
 */
package com.calrizo.calrizo.bg.folder;

import com.calrizo.calrizo.files.node.NodeFetcher;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FolderLoaderImplFactory implements Factory<FolderLoaderImpl> {
  private final Provider<FolderView> viewProvider;

  private final Provider<ModuleRootNodeUseCase> moduleRepositoryProvider;

  private final Provider<NodeFetcher> nodeRepositoryProvider;

  public FolderLoaderImplFactory(Provider<FolderView> viewProvider,
      Provider<ModuleRootNodeUseCase> moduleRepositoryProvider,
      Provider<NodeFetcher> nodeRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.moduleRepositoryProvider = moduleRepositoryProvider;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
  }

  @Override
  public FolderLoaderImpl get() {
    return newInstance(viewProvider.get(), moduleRepositoryProvider.get(), nodeRepositoryProvider.get());
  }

  /**
   * No null checks happen here; arguments go to the constructor as given.
   */
  public static FolderLoaderImpl newInstance(final FolderView view,
      ModuleRootNodeUseCase moduleRepository, final NodeFetcher nodeRepository) {
    return new FolderLoaderImpl(view, moduleRepository, nodeRepository);
  }
}
