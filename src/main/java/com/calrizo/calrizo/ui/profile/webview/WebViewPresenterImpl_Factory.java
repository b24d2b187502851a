/*
 * A Dagger factory that builds a new WebViewPresenterImpl on every get call, with no dependencies
 * to supply.
 */
package com.calrizo.calrizo.ui.profile.webview;

import dagger.internal.Factory;

public final class WebViewPresenterImpl_Factory implements Factory<WebViewPresenterImpl> {
  @Override
  public WebViewPresenterImpl get() {
    return newInstance();
  }

  public static WebViewPresenterImpl newInstance() {
    return new WebViewPresenterImpl();
  }
}
