/*
 * Assigns the activity's package-private api and presenter fields from outside, one setter per
 * field.
 */
package com.calrizo.calrizo.ui.tenant;

import com.calrizo.calrizo.api.CalriZoApi;

public final class TenantActivityFieldSetter {
    public static void setApi(TenantActivity target, CalriZoApi api) {
        target.api = api;
    }

    public static void setPresenter(TenantActivity target, TenantPresenter presenter) {
        target.presenter = presenter;
    }
}
