/*
 * Navigation callbacks the tenant presenter uses to send the activity to configuration or to
 * login.
 */
package com.calrizo.calrizo.ui.tenant;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface TenantMvpView extends BaseView {
    void openConfig();

    void openLogin(String tenantId, String connection);

    void loginToDefaultTenant();
}
