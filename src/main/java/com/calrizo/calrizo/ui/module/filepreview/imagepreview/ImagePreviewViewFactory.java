package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's fragment as the view and rejects a null result.
 */
public final class ImagePreviewViewFactory implements Factory<ImagePreviewView> {
    public static ImagePreviewView provideView(ImagePreviewModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
