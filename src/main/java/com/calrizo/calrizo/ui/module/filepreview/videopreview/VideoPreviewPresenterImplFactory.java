/*
 * Static factory that creates the video presenter from its view and file through the
 * package-private constructor.
 */
package com.calrizo.calrizo.ui.module.filepreview.videopreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public final class VideoPreviewPresenterImplFactory {

    public static VideoPreviewPresenterImpl newInstance(VideoPreviewView view, FileModel file) {
        return new VideoPreviewPresenterImpl(view, file);
    }
}
