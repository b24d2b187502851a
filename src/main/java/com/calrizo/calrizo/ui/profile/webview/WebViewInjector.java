/*
 * A Dagger subcomponent, built with WebViewModule, that fills WebViewFragment's Inject fields.
 */
package com.calrizo.calrizo.ui.profile.webview;

import dagger.Subcomponent;

@Subcomponent(modules = WebViewModule.class)
public interface WebViewInjector {

    void inject(WebViewFragment fragment);
}
