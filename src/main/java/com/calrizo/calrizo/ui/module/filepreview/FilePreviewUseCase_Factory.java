/*
 * Static factory that passes the view, file and sync helper straight to the presenter's
 * package-private constructor.
 */
package com.calrizo.calrizo.ui.module.filepreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;

/**
 * Builds the preview presenter for the component.
 */
public final class FilePreviewUseCase_Factory {

    public static FilePreviewUseCase create(FilePreviewView view, FileModel file, FileListSync fileListSync) {
        return new FilePreviewUseCase(view, file, fileListSync);
    }
}
