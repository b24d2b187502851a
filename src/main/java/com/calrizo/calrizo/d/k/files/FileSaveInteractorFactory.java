/*
 * Creates a FileSaveInteractorImpl from the app settings, which its package-private constructor
 * needs.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.settings.AppSettings;


public final class FileSaveInteractorFactory {
  public static FileSaveInteractorImpl create(AppSettings fileStorage) {
    return new FileSaveInteractorImpl(fileStorage);
  }
}
