/*
 * Lets a plain ProgressBar serve the ContentView interface. hideProgress fills the bar and hides
 * it a second later, while showError, showMessageRes and hideLoading all make it visible and
 * indeterminate. The remaining callbacks do nothing, and a null bar turns every call into a no-op.
 */
package com.calrizo.calrizo.presentation.progress.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.ui.common.base.ContentView;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;

public class ProgressBarView implements ContentView {
    private final ProgressBar progressBar;
    private final Handler handler;
    /**
     * The handler is bound to the main looper, so the delayed hide runs on the UI thread whichever
     * thread calls hideProgress.
     */
    public ProgressBarView(ProgressBar progressBar) {
        handler = new Handler(Looper.getMainLooper());
        this.progressBar = progressBar;
    }

    @Override
    public void hideProgress() {
        if (progressBar != null ) {
            // Switching to determinate with max 1 and progress 1 shows a full bar for the one
            // second before it is hidden.
            progressBar.setIndeterminate(false);
            progressBar.setMax(1);
            progressBar.setProgress(1);
            // A pending hide is never cancelled, so a call to hideLoading within that second still
            // ends with the bar gone.
            handler.postDelayed(() -> progressBar.setVisibility(View.GONE), 1000);
        }
    }

    @Override
    public void showError(String message) {
        // Errors and messages are not displayed; they only bring the bar back through hideLoading.
        this.hideLoading();
    }

    @Override
    public void showMessageRes(int messageRes) {
        this.hideLoading();
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    //do nothing
    @Override
    public void showNotice(UploadProgress uploadProgress) {
    }

    //do nothing
    @Override
    public void showToast(String message) {

    }

    //do nothing
    @Override
    public void handleProgressIntent(ProgressView.CancelListener cancelListener, Intent intent) {

    }


    //do nothing
    @Override
    public void showErrorRes(int messageRes) {
    }

    //do nothing
    @Override
    public void showDialog(DeleteEvent deleteEvent) {
    }
}
