package com.calrizo.calrizo.ui.module.fileactions.importfile;

import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;

import dagger.internal.Factory;

/**
 * Builds the presenter from its four constructor dependencies; actionType is not set here but by
 * the members injector.
 */
public final class ImportFilePresenterImpl_Factory
    implements Factory<ImportFilePresenterImpl> {

  public static ImportFilePresenterImpl newInstance(ImportFileView view,
      FileImportInteractor fileImportInteractor, CredentialsStore credentialsStore,
      ModuleDbUseCase moduleDbUseCase) {
    return new ImportFilePresenterImpl(view, fileImportInteractor, credentialsStore, moduleDbUseCase);
  }
}
