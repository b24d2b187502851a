/*
 * Dagger factory for ImportFilePresenterImpl. It holds one provider for each constructor argument
 * and builds a new presenter from them each time it is asked. It does not set actionType;
 * ImportFilePresenterImpl_MembersInjector writes that field separately.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

import javax.inject.Provider;

import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;

import dagger.internal.Factory;

public final class ImportFilePresenterImpl_Factory implements Factory<ImportFilePresenterImpl> {
  private final Provider<ImportFileView> viewProvider;
  private final Provider<FileImportInteractor> fileImportInteractorProvider;
  private final Provider<CredentialsStore> credentialsStoreProvider;
  private final Provider<ModuleDbUseCase> moduleDbUseCaseProvider;

  public ImportFilePresenterImpl_Factory(Provider<ImportFileView> viewProvider, Provider<FileImportInteractor> fileImportInteractorProvider, Provider<CredentialsStore> credentialsStoreProvider, Provider<ModuleDbUseCase> moduleDbUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.fileImportInteractorProvider = fileImportInteractorProvider;
    this.credentialsStoreProvider = credentialsStoreProvider;
    this.moduleDbUseCaseProvider = moduleDbUseCaseProvider;
  }


  /**
   * Calls the package-private constructor, which code outside this package cannot reach, and
   * passes the arguments in the constructor's order.
   */
  public static ImportFilePresenterImpl newInstance(ImportFileView view,
      FileImportInteractor fileImportInteractor, CredentialsStore credentialsStore,
      ModuleDbUseCase moduleDbUseCase) {
    return new ImportFilePresenterImpl(view, fileImportInteractor, credentialsStore, moduleDbUseCase);
  }

  @Override
  public ImportFilePresenterImpl get() {
    // Every call reads each provider again and returns a separate presenter; no instance is cached
    // here.
    return newInstance(viewProvider.get(), fileImportInteractorProvider.get(), credentialsStoreProvider.get(), moduleDbUseCaseProvider.get());
  }
}
