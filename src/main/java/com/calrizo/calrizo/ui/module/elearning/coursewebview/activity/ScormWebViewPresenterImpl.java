/*
 * Holds the injected URL and returns it unchanged. Retry and cancel are empty because this
 * presenter starts no work of its own.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

import javax.inject.Inject;

public class ScormWebViewPresenterImpl implements ScormWebViewPresenter {

    private final String url;

    /**
     * The String comes from the module's URL binding.
     */
    @Inject
    public ScormWebViewPresenterImpl(String url) {
        this.url = url;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public String getUrl() {
        return url;
    }
}
