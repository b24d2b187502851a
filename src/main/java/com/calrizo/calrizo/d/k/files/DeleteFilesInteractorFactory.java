package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.api.service.file.FileApi;

import dagger.internal.Factory;

/**
 * Builds the delete interactor with the file API it calls.
 */
public final class DeleteFilesInteractorFactory implements Factory<DeleteFilesInteractorImpl> {
  public static DeleteFilesInteractorImpl create(FileApi apiService) {
    return new DeleteFilesInteractorImpl(apiService);
  }
}
