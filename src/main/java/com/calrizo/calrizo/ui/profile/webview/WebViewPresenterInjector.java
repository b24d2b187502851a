/*
 * Sets WebViewFragment's presenter field directly. This works only because both classes are in the
 * same package and the field is package-private.
 */
package com.calrizo.calrizo.ui.profile.webview;

public final class WebViewPresenterInjector {
    public static void injectPresenter(WebViewFragment fragment, WebViewPresenter presenter) {
        fragment.presenter = presenter;
    }
}
