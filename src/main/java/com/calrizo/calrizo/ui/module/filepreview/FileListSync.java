/*
 * Declares how a caller sets the module, requests and cancels its sync, passes sync intents on,
 * and registers listeners for its events.
 */
package com.calrizo.calrizo.ui.module.filepreview;

import android.content.Intent;

/**
 * Starts and follows the file list sync of one module.
 */
public interface FileListSync {

    void subscribe();

    void cancel();

    void addListener(FileListListener listener);

    void removeListener(FileListListener listener);

    void setModuleId(int moduleId);

    void requestSync(int moduleId);

    void handleSyncAction(Intent intent);
}
