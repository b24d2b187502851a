/*
 * Lets the presenter hand the feed a list of entries without knowing about the activity, its
 * adapter or its empty text.
 */
package com.calrizo.calrizo.ui.activity;

import com.calrizo.calrizo.model.ScheduleEntry;
import com.calrizo.calrizo.ui.common.base.BaseView;

import java.util.List;

/**
 * The activity feed as its presenter sees it.
 */
public interface ActivitiesView extends BaseView {
    void showActivities(List<ScheduleEntry> activities);
}
