/*
 * Returns the RootIdProviderImpl as the RootIdProvider after calling
 * DomainBindings.bindRootIdProvider with it, throwing NullPointerException with the fixed message
 * when it is null.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.data.nodecache.RootIdProvider;
import com.calrizo.calrizo.data.nodecache.RootIdProviderImpl;

/**
 * Runs the module method and returns the use case, rejecting null since the binding is not
 * nullable.
 */
public final class ProvideRootIdProviderFactory {
    public static RootIdProvider provide(DomainBindings domainBindings, RootIdProviderImpl useCase) {
        domainBindings.bindRootIdProvider(useCase);
        return checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    }
}
