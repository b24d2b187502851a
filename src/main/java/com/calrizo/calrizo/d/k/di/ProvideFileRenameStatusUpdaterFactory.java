/*
 * Calls DomainBindings.bindFileRenameStatusUpdater with the FileRenameStatusUpdaterImpl and hands
 * that same object back typed as FileRenameStatusUpdater, failing with NullPointerException and
 * the fixed message when it is null.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.files.rename.FileRenameStatusUpdater;
import com.calrizo.calrizo.files.rename.FileRenameStatusUpdaterImpl;

/**
 * Runs the module method, then rejects null because the binding is not nullable.
 */
public final class ProvideFileRenameStatusUpdaterFactory {
    public static FileRenameStatusUpdater provide(DomainBindings instance, FileRenameStatusUpdaterImpl impl) {
        instance.bindFileRenameStatusUpdater(impl);
        return checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
