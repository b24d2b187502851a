/*
 * View contract for the image preview, through which the presenter passes the file uri to display.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import android.net.Uri;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ImagePreviewView extends BaseView {

    void showImage(Uri uri);
}
