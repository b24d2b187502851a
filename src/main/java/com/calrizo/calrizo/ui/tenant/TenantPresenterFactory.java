/*
 * Returns the injected presenter as a TenantPresenter and throws a NullPointerException with the
 * given message if it is null.
 */
package com.calrizo.calrizo.ui.tenant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TenantPresenterFactory {

    public static TenantPresenter proxyProvidePresenter(TenantModule module, TenantPresenterImpl presenter) {
        module.providePresenter(presenter);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
