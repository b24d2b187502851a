/*
 * Callback for FileModelView results that can launch activities, show error or info messages given
 * as int values, and report cancellation.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import android.content.Intent;

import com.calrizo.calrizo.ui.common.base.DataCallback;

public interface FileModelNavigator extends DataCallback<FileModelView> {

    void launchActivity(Intent intent);

    void showErrorMessage(int message);

    void showInfoMessage(int message);

    void onCancelled();
}
