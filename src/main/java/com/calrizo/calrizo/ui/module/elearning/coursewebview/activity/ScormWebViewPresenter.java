/*
 * Presenter contract that exposes the launch URL and also serves as a load task callback.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ScormWebViewPresenter extends TaskCallback {
    String getUrl();
}
