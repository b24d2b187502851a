package com.calrizo.calrizo.ui.tenant;

import d.a.c_2;
import d.a.e_2;

/**
 * Returns the module's view and throws if it is null.
 */
public final class TenantViewFactory implements c_2<TenantMvpView> {

    public static TenantMvpView proxyProvideView(TenantModule module) {
        TenantMvpView view = module.provideView();
        e_2.c(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
