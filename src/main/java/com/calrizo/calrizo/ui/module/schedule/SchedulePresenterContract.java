/*
 * Declares what the schedule screen can ask of its presenter: start and cancel, paging, searching
 * through a SearchView, loading and reading the stored events, and the calendar feed URL.
 */
package com.calrizo.calrizo.ui.module.schedule;

import androidx.appcompat.widget.SearchView;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

import java.util.List;

/**
 * What the schedule screen asks of its presenter.
 */
public interface SchedulePresenterContract {

    String getIcalUrl();

    void cancel();

    void start();

    void setPage(int page);

    void search(SearchView searchView);

    void loadEvents();

    int getPage();

    int getId();

    List<ScheduleEventDb> getEvents();
}
