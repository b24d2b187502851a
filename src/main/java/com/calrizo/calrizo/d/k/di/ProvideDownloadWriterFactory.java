/*
 * Hands the FileWriterTask to DomainBindings.bindDownloadWriter, then returns the task itself as
 * the DownloadWriter, throwing NullPointerException with the fixed message when it is null.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.files.download.DownloadWriter;
import com.calrizo.calrizo.files.download.FileWriterTask;

/**
 * Runs the module method, then rejects null since the binding is not nullable.
 */
public final class ProvideDownloadWriterFactory {
    public static DownloadWriter provide(DomainBindings instance, FileWriterTask impl) {
        instance.bindDownloadWriter(impl);
        return checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
