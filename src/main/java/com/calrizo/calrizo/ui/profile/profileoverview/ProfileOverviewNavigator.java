/*
 * View contract that the interactor uses to leave the profile screen after sign-out.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ProfileOverviewNavigator extends BaseView {

    /**
     * Opens the tenant activity
     */
    void openTenant();
}
