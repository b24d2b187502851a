/*
 * The presenter contract for the web view screen. It adds nothing to TaskCallback's onRetry and
 * cancel.
 */
package com.calrizo.calrizo.ui.profile.webview;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface WebViewPresenter extends TaskCallback {

}
