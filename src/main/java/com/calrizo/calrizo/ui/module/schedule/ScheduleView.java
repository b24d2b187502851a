/*
 * Lets the schedule presenter drive its screen: it can show progress, hide the empty state and
 * hand over the events to list.
 */
package com.calrizo.calrizo.ui.module.schedule;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.ui.common.base.BaseView;

import java.util.List;

/**
 * The schedule screen as its presenter sees it.
 */
public interface ScheduleView extends BaseView {

    void showProgress();

    void hideEmptyState();

    void setEvents(List<ScheduleEventDb> events);
}
