/*
 * Presenter contract for the config screen: TaskCallback's cancel and onRetry plus start.
 */
package com.calrizo.calrizo.ui.config;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ConfigPresenter extends TaskCallback {
    void start();
}
