/*
 * Supplies the activity as the MVP view and exposes TenantPresenterImpl under the TenantPresenter
 * interface.
 */
package com.calrizo.calrizo.ui.tenant;

public class TenantModule {

    private final TenantMvpView view;

    TenantModule(TenantMvpView view) {
        this.view = view;
    }

    TenantMvpView provideView() {
        return this.view;
    }

    TenantPresenter providePresenter(TenantPresenterImpl presenter) {
        return presenter;
    }
}
