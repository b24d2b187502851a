package com.calrizo.calrizo.ui.dashboard;

/**
 * Fills the dashboard's injected fields.
 */
public interface DashboardComponent {
    void inject(DashboardActivity activity);
}
