/*
 * Display operations a screen offers for progress, errors, notices, toasts and delete dialogs.
 * BaseActivity runs each on the UI thread through its delegate; BaseFragment forwards each to its
 * host or to a do-nothing implementation.
 */
package com.calrizo.calrizo.ui.common.base;

import android.content.Intent;

import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;

public interface ContentView {
    void hideProgress();

    void showError(String error);

    void showNotice(UploadProgress progress);

    void showToast(String text);

    void showMessageRes(int resId);

    void hideLoading();

    void handleProgressIntent(ProgressView.CancelListener listener, Intent intent);

    void showErrorRes(int message);

    void showDialog(DeleteEvent deleteEvent);
}
