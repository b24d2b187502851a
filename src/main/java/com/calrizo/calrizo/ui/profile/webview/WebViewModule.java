/*
 * A Dagger module that supplies WebViewPresenter by returning the injected WebViewPresenterImpl.
 */
package com.calrizo.calrizo.ui.profile.webview;

import dagger.Module;
import dagger.Provides;

@Module
public class WebViewModule {

    WebViewModule(WebViewView view) {
    }

    @Provides
    WebViewPresenter providePresenter(WebViewPresenterImpl presenter) {
        return presenter;
    }
}
