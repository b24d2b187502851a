/*
 * Dagger factory for FolderSelectPresenterImpl. It keeps one provider for each of the nine
 * constructor arguments and builds a new presenter from them on every get call. The two Integer
 * providers are told apart only by their position, so the folder type provider must stay ahead of
 * the section id provider.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import javax.inject.Provider;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;

import dagger.internal.Factory;

public final class FolderSelectPresenterImpl_Factory implements Factory<FolderSelectPresenterImpl> {
  private final Provider<FolderSelectView> folderViewProvider;
  private final Provider<AppSettings> settingsProvider;
  private final Provider<ModuleDb> moduleDbProvider;
  private final Provider<FileModel> folderProvider;
  private final Provider<SearchNodesUseCase> deprecatedSearchUseCaseProvider;
  private final Provider<FileLoader> fileLoaderProvider;
  private final Provider<FileOpenUseCase> fileOpenUseCaseProvider;
  private final Provider<Integer> folderTypeProvider;
  private final Provider<Integer> sectionIdProvider;

  public FolderSelectPresenterImpl_Factory(Provider<FolderSelectView> folderViewProvider, Provider<AppSettings> settingsProvider, Provider<ModuleDb> moduleDbProvider, Provider<FileModel> folderProvider, Provider<SearchNodesUseCase> deprecatedSearchUseCaseProvider, Provider<FileLoader> fileLoaderProvider, Provider<FileOpenUseCase> fileOpenUseCaseProvider, Provider<Integer> folderTypeProvider, Provider<Integer> sectionIdProvider) {
    this.folderViewProvider = folderViewProvider;
    this.settingsProvider = settingsProvider;
    this.moduleDbProvider = moduleDbProvider;
    this.folderProvider = folderProvider;
    this.deprecatedSearchUseCaseProvider = deprecatedSearchUseCaseProvider;
    this.fileLoaderProvider = fileLoaderProvider;
    this.fileOpenUseCaseProvider = fileOpenUseCaseProvider;
    this.folderTypeProvider = folderTypeProvider;
    this.sectionIdProvider = sectionIdProvider;
  }


  /**
   * Builds the presenter; folderType and sectionId come from the module's int providers in this
   * order.
   */
  public static FolderSelectPresenterImpl newInstance(FolderSelectView folderView,
      AppSettings settings, ModuleDb moduleDb, FileModel folder,
      SearchNodesUseCase deprecatedSearchUseCase, FileLoader fileLoader,
      FileOpenUseCase fileOpenUseCase, int folderType, int sectionId) {
    return new FolderSelectPresenterImpl(folderView, settings, moduleDb, folder, deprecatedSearchUseCase, fileLoader, fileOpenUseCase, folderType, sectionId);
  }

  @Override
  public FolderSelectPresenterImpl get() {
    // Unboxing throws a NullPointerException if either Integer provider returns null. Each call
    // reads every provider afresh and returns a separate presenter.
    return newInstance(folderViewProvider.get(), settingsProvider.get(), moduleDbProvider.get(), folderProvider.get(), deprecatedSearchUseCaseProvider.get(), fileLoaderProvider.get(), fileOpenUseCaseProvider.get(), folderTypeProvider.get(), sectionIdProvider.get());
  }
}
