/*
 * Returns the module's view binding, the fragment itself, and throws if it is null.
 */
package com.calrizo.calrizo.ui.module.filepreview.videopreview;

import dagger.internal.Preconditions;

public final class VideoPreviewViewFactory {

    public static VideoPreviewView provide(VideoPreviewModule module) {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
