/*
 * Creates a presenter for the given view without checking the view for null.
 */
package com.calrizo.calrizo.ui.activity;

public final class ActivitiesPresenterImpl_Factory {
    public static ActivitiesPresenterImpl newInstance(ActivitiesView view) {
        return new ActivitiesPresenterImpl(view);
    }
}
