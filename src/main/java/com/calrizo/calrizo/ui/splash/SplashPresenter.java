/*
 * Launcher presenter contract: start decides where to go, and the presenter also acts as
 * SplashActivity's TaskCallback.
 */
package com.calrizo.calrizo.ui.splash;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Chooses the launcher's next screen.
 */
public interface SplashPresenter extends TaskCallback {

    void start();
}
