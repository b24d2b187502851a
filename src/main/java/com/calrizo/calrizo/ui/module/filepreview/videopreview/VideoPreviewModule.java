/*
 * Supplies the video preview's file, view and presenter from the fragment it was built with.
 */
package com.calrizo.calrizo.ui.module.filepreview.videopreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;

import java.util.Objects;

public class VideoPreviewModule {

    private final VideoPreviewFragment fragment;

    public VideoPreviewModule(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The file whose id was passed in the fragment arguments.
     */
    public FileModel provideFileModel() {
        // This throws if the fragment has no arguments, and the id comes from the arg_file_id
        // entry that newInstance writes. The presenter skips playback when it gets a null file.
        return RealmQueries.findFileById(Objects.requireNonNull(fragment.getArguments()).getString("arg_file_id"));
    }

    VideoPreviewView provideView() {
        return fragment;
    }

    VideoPreviewPresenter providePresenter(VideoPreviewPresenterImpl impl) {
        return impl;
    }
}
