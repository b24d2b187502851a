/*
 * View contract for the preview screen, adding show and hide calls for the sync indicator.
 */
package com.calrizo.calrizo.ui.module.filepreview;

import com.calrizo.calrizo.ui.common.base.BaseView;

/**
 * The preview screen of an image or video file.
 */
public interface FilePreviewView extends BaseView {

    void showSyncing();

    void hideSyncing();
}
