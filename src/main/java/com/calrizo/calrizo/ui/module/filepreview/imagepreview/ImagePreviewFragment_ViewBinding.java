/*
 * Binds and releases the fragment's image view. The constructor looks up image_preview_view in the
 * given root and stores it in the fragment, failing when the view is absent or of another type,
 * and unbind clears it again.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImagePreviewFragment_ViewBinding implements Unbinder {

    private ImagePreviewFragment target;

    public ImagePreviewFragment_ViewBinding(ImagePreviewFragment target, View source) {
        this.target = target;

        target.imagePreviewView = Utils.findRequiredViewAsType(source, R.id.image_preview_view, "field 'imagePreviewView'", SubsamplingScaleImageView.class);
    }

    @Override
    public void unbind() {
        ImagePreviewFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imagePreviewView = null;
    }
}
