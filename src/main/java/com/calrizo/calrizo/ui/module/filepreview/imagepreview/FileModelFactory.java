/*
 * Supplies the FileModel binding by fetching an ImagePreviewModule from its provider on each get
 * and calling provideFileModel on it.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import javax.inject.Provider;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;

public final class FileModelFactory implements Factory<FileModel> {
  private final Provider<ImagePreviewModule> moduleProvider;

  public FileModelFactory(Provider<ImagePreviewModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

    /**
     * Unlike the other module-backed factories here, this result is not null-checked, so an id
     * with no stored record yields null.
     */
    public static FileModel provideFileModel(ImagePreviewModule module) {
        return module.provideFileModel();
    }

  @Override
  public FileModel get() {
    return provideFileModel(moduleProvider.get());
  }
}
