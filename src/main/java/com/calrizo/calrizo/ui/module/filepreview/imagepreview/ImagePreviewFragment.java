/*
 * Shows one stored file as a zoomable, subsampled image. newInstance stores only the file's id in
 * the arguments. injectComponent builds an ImagePreviewModule around this fragment, which reads
 * that id back to load the FileModel and uses the fragment as the view for the injected presenter.
 * Once the view exists, onViewCreated asks the presenter to load, and the presenter calls
 * showImage with the file's uri.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.List;

public class ImagePreviewFragment extends BaseFragment implements ImagePreviewView {

    ImagePreviewPresenter presenter;

    @BindView(R.id.image_preview_view)
    SubsamplingScaleImageView imagePreviewView;

    /**
     * fileModel must be non-null. Its id is the only thing carried in the arguments, and the
     * record is looked up again when injection runs.
     */
    public static ImagePreviewFragment newInstance(FileModel fileModel) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();

        Bundle args = new Bundle();
        args.putString("arg_file_id", fileModel.getId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showImage(Uri uri) {
        imagePreviewView.setImage(ImageSource.uri(uri));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_preview_image;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component
                .createImagePreviewComponent(new ImagePreviewModule(this))
                .injectFragment(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> callbacks) {
        // Registers the presenter with the base fragment's task callbacks, alongside the direct
        // load in onViewCreated.
        callbacks.add(presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated and makes the first load request, which ends in showImage
        // when a file record exists.
        presenter.onRetry();
    }
}
