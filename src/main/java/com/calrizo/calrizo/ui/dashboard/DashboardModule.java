package com.calrizo.calrizo.ui.dashboard;

/**
 * Supplies the dashboard view and binds the presenter interface to its implementation.
 */
public class DashboardModule {
    private final TenantActivityFieldSetter view;

    public DashboardModule(TenantActivityFieldSetter view) {
        this.view = view;
    }

    public TenantActivityFieldSetter provideView() {
        return view;
    }

    public DashboardPresenter providePresenter(DashboardPresenterImpl presenter) {
        return presenter;
    }
}
