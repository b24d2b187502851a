/*
 * Presenter contract for the feed; as a TaskCallback it can also be retried and cancelled by
 * whoever holds it.
 */
package com.calrizo.calrizo.ui.activity;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Loads the entries of the activity feed.
 */
public interface ActivitiesPresenter extends TaskCallback {
    void loadActivities();
}
