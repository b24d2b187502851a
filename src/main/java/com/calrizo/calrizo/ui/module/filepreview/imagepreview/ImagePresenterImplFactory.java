/*
 * Builds a new ImagePreviewPresenterImpl on every get, taking the view and the file record from
 * their providers.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import javax.inject.Provider;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;

public final class ImagePresenterImplFactory implements Factory<ImagePreviewPresenterImpl> {
  private final Provider<ImagePreviewView> viewProvider;
  private final Provider<FileModel> fileProvider;

  public ImagePresenterImplFactory(Provider<ImagePreviewView> viewProvider, Provider<FileModel> fileProvider) {
    this.viewProvider = viewProvider;
    this.fileProvider = fileProvider;
  }

    /**
     * The file can be null when no record matched the id, and the presenter's onRetry returns
     * early in that case.
     */
    public static ImagePreviewPresenterImpl create(ImagePreviewView view, FileModel file) {
        return new ImagePreviewPresenterImpl(view, file);
    }

  @Override
  public ImagePreviewPresenterImpl get() {
    return create(viewProvider.get(), fileProvider.get());
  }
}
