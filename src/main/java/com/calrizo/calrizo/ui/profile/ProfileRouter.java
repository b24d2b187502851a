/*
 * Router for profile presenters: a data callback over profile views that can also handle intents
 * and be finished.
 */
package com.calrizo.calrizo.ui.profile;

import android.content.Intent;

import com.calrizo.calrizo.ui.common.base.DataCallback;

public interface ProfileRouter extends DataCallback<ProfileView> {
    void handleIntent(Intent intent);

    void finish();
}
