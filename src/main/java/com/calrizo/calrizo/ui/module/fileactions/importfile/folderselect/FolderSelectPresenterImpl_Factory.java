package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;

import dagger.internal.Factory;

public final class FolderSelectPresenterImpl_Factory
    implements Factory<FolderSelectPresenterImpl> {

  /**
   * Builds the presenter; sectionType and folderType come from the module's int providers in this
   * order.
   */
  public static FolderSelectPresenterImpl newInstance(FolderSelectView folderView,
      AppSettings settings, ModuleDb moduleDb, FileModel folder,
      SearchNodesUseCase deprecatedSearchUseCase, FileLoader fileLoader,
      FileOpenUseCase fileOpenUseCase, int sectionType, int folderType) {
    return new FolderSelectPresenterImpl(folderView, settings, moduleDb, folder, deprecatedSearchUseCase, fileLoader, fileOpenUseCase, sectionType, folderType);
  }
}
