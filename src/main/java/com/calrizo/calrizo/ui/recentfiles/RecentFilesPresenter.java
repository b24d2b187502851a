/*
 * Loads recent files into the view and exposes the screen's module id.
 */
package com.calrizo.calrizo.ui.recentfiles;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface RecentFilesPresenter extends TaskCallback {

    void loadFiles();

    int getModuleId();
}
