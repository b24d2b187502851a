/*
 * Declares the single inject call that fills an ActivitiesActivity's fields from a component.
 */
package com.calrizo.calrizo.ui.activity;

/**
 * Component contract that fills ActivitiesActivity's dependencies.
 */
public interface ActivitiesActivityInjector {
    void inject(ActivitiesActivity activity);
}
