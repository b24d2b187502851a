/*
 * Hands the NodeFetcherImpl to DomainBindings.bindNodeFetcher and returns it as the NodeFetcher; a
 * null argument throws NullPointerException after that call.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.files.node.NodeFetcher;
import com.calrizo.calrizo.files.node.NodeFetcherImpl;

/**
 * Runs the module method, then rejects null because the binding is not nullable.
 */
public final class ProvideNodeFetcherFactory {
    public static NodeFetcher provide(DomainBindings instance, NodeFetcherImpl interactor) {
        instance.bindNodeFetcher(interactor);
        return checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    }
}
