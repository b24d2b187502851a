/*
 * Passes the RootIdRefresherImpl to DomainBindings.bindRootIdRefresher, then returns that same
 * object as the RootIdRefresher.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl;

/**
 * Runs the module method and returns the use case, rejecting null since the binding is not
 * nullable.
 */
public final class ProvideRootIdRefresherFactory {
    public static RootIdRefresher provide(DomainBindings domainBindings, RootIdRefresherImpl useCase) {
        domainBindings.bindRootIdRefresher(useCase);
        // A null useCase throws NullPointerException here, once the module call is done.
        return checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    }
}
