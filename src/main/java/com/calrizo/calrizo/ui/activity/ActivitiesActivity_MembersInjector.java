/*
 * Sets the presenter field of an already built activity with no null check, so whatever is passed
 * ends up in the field.
 */
package com.calrizo.calrizo.ui.activity;

/**
 * Writes the presenter straight into the activity's package-visible field.
 */
public final class ActivitiesActivity_MembersInjector {
    public static void injectPresenter(ActivitiesActivity instance, ActivitiesPresenter presenter) {
        instance.presenter = presenter;
    }
}
