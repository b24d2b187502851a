package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;

/**
 * Gets the file model through the module, with no null check, so a missing file reaches the
 * presenter as null.
 */
public final class FileModelFactory implements Factory<FileModel> {
    public static FileModel provideFileModel(ImagePreviewModule module) {
        return module.provideFileModel();
    }
}
