/*
 * Presenter contract for the image preview that adds no methods of its own to TaskCallback.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ImagePreviewPresenter extends TaskCallback {

}
