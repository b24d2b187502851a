/*
 * View contract of the video preview: play the video at the given URI.
 */
package com.calrizo.calrizo.ui.module.filepreview.videopreview;

import android.net.Uri;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface VideoPreviewView extends BaseView {

    void showVideo(Uri uri);
}
