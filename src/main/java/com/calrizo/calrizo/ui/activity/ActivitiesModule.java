/*
 * Holds the view handed to it and gives it back as the ActivitiesView. It exposes
 * ActivitiesPresenterImpl under the ActivitiesPresenter interface, returning the object unchanged.
 */
package com.calrizo.calrizo.ui.activity;

/**
 * Supplies the feed view and binds the presenter interface to its implementation.
 */
public class ActivitiesModule {
    private final ActivitiesView view;

    public ActivitiesModule(ActivitiesView view) {
        this.view = view;
    }

    public ActivitiesView provideView() {
        return view;
    }

    public ActivitiesPresenter providePresenter(ActivitiesPresenterImpl presenter) {
        return presenter;
    }
}
