/*
 * Calls DomainBindings.bindFileDeleter with the DeleteFileTask and returns that task as the
 * FileDeleter; a null task throws NullPointerException.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.files.delete.FileDeleter;
import com.calrizo.calrizo.files.delete.DeleteFileTask;

/**
 * Runs the module method, then rejects null since the binding is not nullable.
 */
public final class ProvideFileDeleterFactory {
    public static FileDeleter provide(DomainBindings instance, DeleteFileTask impl) {
        instance.bindFileDeleter(impl);
        // The check runs only after bindFileDeleter has received the task.
        return checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
