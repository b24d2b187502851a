package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the implementation as the presenter interface and rejects a null result.
 */
public final class ImagePresenterFactory implements Factory<ImagePreviewPresenter> {
    public static ImagePreviewPresenter providePresenter(
            ImagePreviewModule instance, ImagePreviewPresenterImpl impl) {
        return Preconditions.checkNotNull(instance.providePresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
