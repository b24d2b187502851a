/*
 * Passes the feed entries straight to the view on the calling thread, and a retry simply loads
 * them again.
 */
package com.calrizo.calrizo.ui.activity;

import com.calrizo.calrizo.model.ScheduleEntry;

/**
 * Hands the feed its entries. The app keeps no activity entries of its own yet, so the feed
 * starts from an empty list.
 */
public class ActivitiesPresenterImpl implements ActivitiesPresenter {
    private final ActivitiesView view;

    public ActivitiesPresenterImpl(ActivitiesView view) {
        this.view = view;
    }

    @Override
    public void loadActivities() {
        view.showActivities(ScheduleEntry.createList());
    }

    @Override
    public void onRetry() {
        loadActivities();
    }

    /**
     * There is nothing to stop, because loadActivities finishes within the call and leaves no work
     * running.
     */
    @Override
    public void cancel() {
    }
}
