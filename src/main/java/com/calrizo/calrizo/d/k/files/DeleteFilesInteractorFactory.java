/*
 * Creates a DeleteFilesInteractorImpl around the given file API, which its package-private
 * constructor needs.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.api.service.file.FileApi;


public final class DeleteFilesInteractorFactory {
  public static DeleteFilesInteractorImpl create(FileApi apiService) {
    return new DeleteFilesInteractorImpl(apiService);
  }
}
