/*
 * Passes the NetworkDownloadTask to DomainBindings.bindDownloadSource and returns that same task
 * as the DownloadSource.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.files.download.DownloadSource;
import com.calrizo.calrizo.files.download.NetworkDownloadTask;

/**
 * Runs the module method, then rejects null because the binding is not nullable.
 */
public final class ProvideDownloadSourceFactory {
    public static DownloadSource provide(DomainBindings instance, NetworkDownloadTask impl) {
        instance.bindDownloadSource(impl);
        // The check follows the module call, so a null impl reaches bindDownloadSource before this
        // throws.
        return checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
