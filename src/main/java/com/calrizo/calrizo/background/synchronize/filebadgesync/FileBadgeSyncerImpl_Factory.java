/*
 * Supplies FileBadgeSyncerImpl instances through Dagger's Factory interface. The constructor
 * stores one javax.inject Provider per dependency, and get() pulls a value from each provider and
 * hands them to the static create method, which calls the package-private constructor. Because
 * each get() call queries every provider again, whether a result is shared or fresh depends on
 * those providers, not on this class.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSource;
import com.calrizo.calrizo.sections.NodeUseCase;
import com.calrizo.calrizo.sections.QuizSessionUseCase;
import com.calrizo.calrizo.sections.SectionListUseCase;
import com.calrizo.calrizo.sections.SectionSaveUseCase;
import com.calrizo.calrizo.settings.AppSettings;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Providers follow the order of the FileBadgeSyncerImpl constructor parameters, so adding or
 * reordering a dependency needs matching changes in the fields, the constructor, get() and the
 * static method.
 */
public final class FileBadgeSyncerImpl_Factory implements Factory<FileBadgeSyncerImpl> {
  private final Provider<FileBadgeSyncCallback> callbackProvider;
  private final Provider<ModuleRootNodeUseCase> courseContentApiProvider;
  private final Provider<RootIdRefresher> sharedContentApiProvider;
  private final Provider<NodeFetchUseCase> nodeApiProvider;
  private final Provider<NodeUseCase> moduleNodeApiProvider;
  private final Provider<SectionListUseCase> sectionInfoApiProvider;
  private final Provider<FileStatusUpdater> eventBusProvider;
  private final Provider<SectionSaveUseCase> sectionStoreProvider;
  private final Provider<ModuleLocalSource> moduleSyncerProvider;
  private final Provider<QuizSessionUseCase> sectionNodeSyncerProvider;
  private final Provider<AppSettings> settingsProvider;
  /**
   * rootDir becomes the base directory under which the syncer builds module and section folder
   * paths.
   */
  private final Provider<File> rootDirProvider;

  /**
   * Only stores the providers and resolves nothing, so a dependency that cannot be built only
   * fails once get() is called.
   */
  public FileBadgeSyncerImpl_Factory(Provider<FileBadgeSyncCallback> callbackProvider,
      Provider<ModuleRootNodeUseCase> courseContentApiProvider,
      Provider<RootIdRefresher> sharedContentApiProvider,
      Provider<NodeFetchUseCase> nodeApiProvider,
      Provider<NodeUseCase> moduleNodeApiProvider,
      Provider<SectionListUseCase> sectionInfoApiProvider,
      Provider<FileStatusUpdater> eventBusProvider,
      Provider<SectionSaveUseCase> sectionStoreProvider,
      Provider<ModuleLocalSource> moduleSyncerProvider,
      Provider<QuizSessionUseCase> sectionNodeSyncerProvider,
      Provider<AppSettings> settingsProvider,
      Provider<File> rootDirProvider) {
    this.callbackProvider = callbackProvider;
    this.courseContentApiProvider = courseContentApiProvider;
    this.sharedContentApiProvider = sharedContentApiProvider;
    this.nodeApiProvider = nodeApiProvider;
    this.moduleNodeApiProvider = moduleNodeApiProvider;
    this.sectionInfoApiProvider = sectionInfoApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.sectionStoreProvider = sectionStoreProvider;
    this.moduleSyncerProvider = moduleSyncerProvider;
    this.sectionNodeSyncerProvider = sectionNodeSyncerProvider;
    this.settingsProvider = settingsProvider;
    this.rootDirProvider = rootDirProvider;
  }

  @Override
  public FileBadgeSyncerImpl get() {
    // Each call resolves all twelve providers in constructor order and returns a new
    // FileBadgeSyncerImpl, keeping no reference to earlier results.
    return createFileBadgeSyncerImpl(callbackProvider.get(), courseContentApiProvider.get(),
        sharedContentApiProvider.get(), nodeApiProvider.get(), moduleNodeApiProvider.get(),
        sectionInfoApiProvider.get(), eventBusProvider.get(), sectionStoreProvider.get(),
        moduleSyncerProvider.get(), sectionNodeSyncerProvider.get(), settingsProvider.get(),
        rootDirProvider.get());
  }

  /**
   * Lets callers that already hold the dependencies build the syncer without providers; because
   * the constructor is package-private, this public method is the only way to build one from
   * outside the package.
   */
  public static FileBadgeSyncerImpl createFileBadgeSyncerImpl(FileBadgeSyncCallback callback,
      ModuleRootNodeUseCase courseContentApi, RootIdRefresher sharedContentApi,
      NodeFetchUseCase nodeApi, NodeUseCase moduleNodeApi, SectionListUseCase sectionInfoApi,
      FileStatusUpdater eventBus, SectionSaveUseCase sectionStore, ModuleLocalSource moduleSyncer,
      QuizSessionUseCase sectionNodeSyncer, AppSettings settings, File rootDir) {
    return new FileBadgeSyncerImpl(callback, courseContentApi, sharedContentApi, nodeApi,
        moduleNodeApi, sectionInfoApi, eventBus, sectionStore, moduleSyncer, sectionNodeSyncer,
        settings, rootDir);
  }
}
