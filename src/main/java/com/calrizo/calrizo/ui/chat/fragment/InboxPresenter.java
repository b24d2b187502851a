/*
 * Contract the fragment calls for page events, the chat address prefix and reloading.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface InboxPresenter extends TaskCallback {
    String getUrl();
    void onPageLoaded();
    CharSequence getDisplayUrl();
    void openUrl();
}
