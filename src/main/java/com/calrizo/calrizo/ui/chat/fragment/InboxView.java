/*
 * Minimal view contract: the presenter hands it a finished address to load.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface InboxView extends BaseView {
    void loadUrl(String url);
}
