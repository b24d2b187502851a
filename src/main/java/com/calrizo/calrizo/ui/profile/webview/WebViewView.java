/*
 * The view contract for the web view screen. It adds nothing to BaseView.
 */
package com.calrizo.calrizo.ui.profile.webview;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface WebViewView extends BaseView {
}
