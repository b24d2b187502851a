/*
 * Turns the injected file record into a file uri and gives it to the view for display.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import android.net.Uri;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.io.File;

public class ImagePreviewPresenterImpl implements ImagePreviewPresenter {

    private final ImagePreviewView view;
    private final FileModel file;

    ImagePreviewPresenterImpl(ImagePreviewView view, FileModel file) {
        this.view = view;
        this.file = file;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onRetry() {
        // With no record for the id, the view is left untouched and nothing is shown.
        if (file == null) {
            return;
        }

        // Each call rebuilds the uri from the stored absolute path and shows it again, so retrying
        // repeats the same display.
        File imageFile = new File(file.getAbsoluteFilePath());
        view.showImage(Uri.fromFile(imageFile));
    }
}
