/*
 * The web view presenter, created by Dagger through its package-private Inject constructor; it
 * holds no state.
 */
package com.calrizo.calrizo.ui.profile.webview;

import javax.inject.Inject;

public class WebViewPresenterImpl implements WebViewPresenter {

    @Inject
    WebViewPresenterImpl() {
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void cancel() {

    }
}
