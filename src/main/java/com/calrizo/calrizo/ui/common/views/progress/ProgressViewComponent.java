package com.calrizo.calrizo.ui.common.views.progress;

/**
 * Declares a single operation, injecting dependencies into a ProgressView.
 */
public interface ProgressViewComponent {
    void inject(ProgressView progressView);
}
