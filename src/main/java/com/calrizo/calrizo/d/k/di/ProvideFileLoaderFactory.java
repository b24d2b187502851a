/*
 * Returns the FileLoaderImpl it receives as the FileLoader, after calling
 * DomainBindings.bindFileLoader with it.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.data.fileload.FileLoaderImpl;

/**
 * Runs the module method, then rejects null since the binding is not nullable.
 */
public final class ProvideFileLoaderFactory {
    public static FileLoader provide(DomainBindings instance, FileLoaderImpl impl) {
        instance.bindFileLoader(impl);
        // A null impl fails here with NullPointerException, after the module call.
        return checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
