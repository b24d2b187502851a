/*
 * Supplies the ImagePreviewPresenter binding. get takes an ImagePreviewPresenterImpl from its
 * provider and passes it through ImagePreviewModule.providePresenter, which returns it typed as
 * the interface.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImagePresenterFactory implements Factory<ImagePreviewPresenter> {
  private final ImagePreviewModule module;
  private final Provider<ImagePreviewPresenterImpl> implProvider;

  public ImagePresenterFactory(ImagePreviewModule module, Provider<ImagePreviewPresenterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

    public static ImagePreviewPresenter providePresenter(
            ImagePreviewModule instance, ImagePreviewPresenterImpl impl) {
        // Throws a NullPointerException with the given message if the module hands back null.
        return Preconditions.checkNotNull(instance.providePresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

  @Override
  public ImagePreviewPresenter get() {
    return providePresenter(module, implProvider.get());
  }
}
