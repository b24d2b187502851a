/*
 * Supplies the ImagePreviewView binding by returning the fragment held by ImagePreviewModule.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImagePreviewViewFactory implements Factory<ImagePreviewView> {
  private final ImagePreviewModule module;

  public ImagePreviewViewFactory(ImagePreviewModule module) {
    this.module = module;
  }

    public static ImagePreviewView provideView(ImagePreviewModule instance) {
        // Throws a NullPointerException with this message if the module holds no fragment.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

  @Override
  public ImagePreviewView get() {
    return provideView(module);
  }
}
