/*
 * Forwards ContentView calls to a ProgressView it creates from the given context, mapping each
 * callback to one ProgressView method. showError and showMessageRes turn on ProgressView's delay
 * only when they carry a message. hideLoading turns the delay off and then shows with an empty
 * message. handleProgressIntent hands over the cancel listener and the cancel intent together.
 */
package com.calrizo.calrizo.presentation.progress.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.ui.common.base.ContentView;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;

public class ProgressViewWrapper implements ContentView {

    private final ProgressView progressView;

    public ProgressViewWrapper(Context context) {
        new Handler(Looper.getMainLooper());
        progressView = new ProgressView(context);
    }

    @Override
    public void hideProgress() {
        progressView.hide();
    }

    @Override
    public void showError(String message) {
        // An empty or null message leaves the delay flag as it was rather than clearing it.
        if (!TextUtils.isEmpty(message)) {
            progressView.setUseDelay(true);
        }
        // The message is stored first and then also passed to show.
        progressView.setMessage(message);
        progressView.show(message);
    }

    @Override
    public void showNotice(UploadProgress uploadProgress) {
        progressView.updateProgressDetails(uploadProgress);
    }

    @Override
    public void showToast(String message) {
        progressView.updateMessage(message);
    }

    @Override
    public void showMessageRes(int messageRes) {
        // -1 is treated as no resource and leaves the delay flag as it was; any other value turns
        // the delay on.
        if (messageRes != -1) {
            progressView.setUseDelay(true);
        }
        progressView.setMessageResource(messageRes);
        progressView.showWithMessageResource(messageRes);
    }

    @Override
    public void hideLoading() {
        // The flag is cleared first because showError("") skips its own branch for empty text, so
        // the sequence is setUseDelay(false), setMessage(""), show("") with the delay off.
        progressView.setUseDelay(false);
        showError("");
    }

    @Override
    public void handleProgressIntent(ProgressView.CancelListener cancelListener, Intent intent) {
        progressView.setCancelListener(cancelListener);
        progressView.setCancelIntent(intent);
    }

    @Override
    public void showErrorRes(int messageRes) {
        progressView.updateMessageResource(messageRes);
    }

    @Override
    public void showDialog(DeleteEvent deleteEvent) {
        progressView.updateProgressCounter(deleteEvent);
    }
}
