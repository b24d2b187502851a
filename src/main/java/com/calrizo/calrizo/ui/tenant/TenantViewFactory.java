/*
 * Takes the view from the module, throws a NullPointerException with a fixed message if it is
 * null, and otherwise returns it.
 */
package com.calrizo.calrizo.ui.tenant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TenantViewFactory {

    public static TenantMvpView proxyProvideView(TenantModule module) {
        TenantMvpView view = module.provideView();
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
