/*
 * Presenter that turns the stored file's absolute path into a file URI and hands it to the view
 * for playback.
 */
package com.calrizo.calrizo.ui.module.filepreview.videopreview;

import android.net.Uri;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.io.File;

/**
 * Plays the local file of one FileModel.
 */
public class VideoPreviewPresenterImpl implements VideoPreviewPresenter {

    private final VideoPreviewView view;
    private final FileModel file;

    VideoPreviewPresenterImpl(VideoPreviewView view, FileModel file) {
        this.view = view;
        this.file = file;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onRetry() {
        // Without a stored file nothing is played and the video view stays empty.
        if (file == null) {
            return;
        }
        // Uri.fromFile builds a file-scheme URI from the absolute path.
        view.showVideo(Uri.fromFile(new File(file.getAbsoluteFilePath())));
    }
}
