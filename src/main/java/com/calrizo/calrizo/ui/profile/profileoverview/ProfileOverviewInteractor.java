/*
 * Presenter contract for the overview screen: sign-out, support email and calendar URL, plus the
 * TaskCallback hooks.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ProfileOverviewInteractor extends TaskCallback {
    void init();

    void signOut();

    String getSupportEmail();

    String getCalendarUrl();
}
