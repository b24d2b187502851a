/*
 * Calls DomainBindings.bindFileUploader with the FileUploaderImpl and returns that instance as the
 * FileUploader.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.data.fileupload.FileUploader;
import com.calrizo.calrizo.data.fileupload.FileUploaderImpl;

/**
 * Runs the module method, then rejects null because the binding is not nullable.
 */
public final class ProvideFileUploaderFactory {
    public static FileUploader provide(DomainBindings domainBindings, FileUploaderImpl useCase) {
        domainBindings.bindFileUploader(useCase);
        // A null useCase passes through bindFileUploader and then throws NullPointerException with
        // the fixed message.
        return checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    }
}
