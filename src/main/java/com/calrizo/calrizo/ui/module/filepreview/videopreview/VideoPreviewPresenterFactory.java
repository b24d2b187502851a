/*
 * Returns the module's presenter binding and throws NullPointerException with this message if the
 * module hands back null.
 */
package com.calrizo.calrizo.ui.module.filepreview.videopreview;

import dagger.internal.Preconditions;

public final class VideoPreviewPresenterFactory {

    public static VideoPreviewPresenter provide(VideoPreviewModule module, VideoPreviewPresenterImpl presenter) {
        return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
