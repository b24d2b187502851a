package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.settings.AppSettings;

import dagger.internal.Factory;

public final class FileSaveInteractorFactory implements Factory<FileSaveInteractorImpl> {
  public static FileSaveInteractorImpl create(AppSettings fileStorage) {
    return new FileSaveInteractorImpl(fileStorage);
  }
}
