/*
 * Fragment that plays one stored video. newInstance stores the file id in its arguments, and
 * injectComponent builds the presenter through VideoPreviewModule. onViewCreated finds the
 * VideoView and calls the presenter's onRetry, which calls back showVideo with the file's URI. The
 * presenter also goes to the base class through loadItems, and playback pauses whenever the
 * fragment pauses.
 */
package com.calrizo.calrizo.ui.module.filepreview.videopreview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.List;

/**
 * Plays a video file with the platform's media controls.
 */
public class VideoPreviewFragment extends BaseFragment implements VideoPreviewView {

    VideoPreviewPresenter presenter;

    private VideoView videoView;

    /**
     * Only the file id is kept; VideoPreviewModule reads the file again.
     */
    public static VideoPreviewFragment newInstance(FileModel fileModel) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        Bundle args = new Bundle();
        // This key must match the one VideoPreviewModule reads back.
        args.putString("arg_file_id", fileModel.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showVideo(Uri uri) {
        MediaController controller = new MediaController(requireContext());
        // Anchors the playback controls to the video view so that they appear over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(uri);
        videoView.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_preview_video;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.createVideoPreviewComponent(new VideoPreviewModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> callbacks) {
        callbacks.add(presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.video_preview_view);
        // Runs after videoView is assigned, because showVideo uses it at once.
        presenter.onRetry();
    }

    @Override
    public void onPause() {
        // Stops playback while the fragment is not in the foreground.
        videoView.pause();
        super.onPause();
    }
}
