/*
 * Returns the FileStatusUpdaterImpl argument as the FileStatusUpdater once
 * DomainBindings.bindFileStatusUpdater has been called with it.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.files.status.FileStatusUpdaterImpl;

/**
 * Runs the module method, then rejects null because the binding is not nullable.
 */
public final class ProvideFileStatusUpdaterFactory {
    public static FileStatusUpdater provide(DomainBindings instance, FileStatusUpdaterImpl impl) {
        instance.bindFileStatusUpdater(impl);
        // checkNotNull throws NullPointerException for a null impl; the module call has already
        // run by then.
        return checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
