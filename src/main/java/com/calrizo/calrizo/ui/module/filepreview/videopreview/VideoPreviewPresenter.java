package com.calrizo.calrizo.ui.module.filepreview.videopreview;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Presenter of the video preview; onRetry shows the file.
 */
public interface VideoPreviewPresenter extends TaskCallback {
}
