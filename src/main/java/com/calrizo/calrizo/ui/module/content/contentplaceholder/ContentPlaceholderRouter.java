/*
 * Lists the actions the presenter hands to the router: syncing or subscribing a module by id,
 * opening the section list and starting an activity. It also has DataCallback handling for the
 * view.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import android.content.Intent;

import com.calrizo.calrizo.ui.common.base.DataCallback;

public interface ContentPlaceholderRouter extends DataCallback<ContentPlaceholderView> {
    void syncModule(int id);

    void openSectionList();

    void subscribeModule(int id);

    void startActivity(Intent intent);
}
