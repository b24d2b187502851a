package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;

/**
 * Builds the presenter directly from the view and the file, which may be null.
 */
public final class ImagePresenterImplFactory implements Factory<ImagePreviewPresenterImpl> {
    public static ImagePreviewPresenterImpl create(ImagePreviewView view, FileModel file) {
        return new ImagePreviewPresenterImpl(view, file);
    }
}
