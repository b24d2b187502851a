package com.calrizo.calrizo.ui.dashboard;

/**
 * Writes the presenter straight into the activity's package-visible field.
 */
public final class DashboardActivityMembersInjector {
    public static void injectPresenter(DashboardActivity instance, DashboardPresenter presenter) {
        instance.presenter = presenter;
    }
}
