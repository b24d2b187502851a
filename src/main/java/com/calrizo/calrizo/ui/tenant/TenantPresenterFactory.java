package com.calrizo.calrizo.ui.tenant;

import d.a.c_2;
import d.a.e_2;

public final class TenantPresenterFactory implements c_2<TenantPresenter> {

    public static TenantPresenter proxyProvidePresenter(TenantModule module, TenantPresenterImpl presenter) {
        module.providePresenter(presenter);
        e_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
