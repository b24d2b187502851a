/*
 * Contract for the host screen, which exposes its SearchView to the schedule.
 */
package com.calrizo.calrizo.ui.module.schedule;

import androidx.appcompat.widget.SearchView;

/**
 * The screen hosting the schedule, which owns the search field the schedule filters by.
 */
public interface ScheduleListener {

    SearchView getSearchView();
}
