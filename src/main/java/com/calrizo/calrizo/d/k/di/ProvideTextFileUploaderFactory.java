/*
 * Hands the TextFileUploaderImpl to DomainBindings.bindTextFileUploader and returns the same
 * instance as the TextFileUploader; a null argument makes checkNotNull throw NullPointerException.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.data.fileuploadtext.TextFileUploader;
import com.calrizo.calrizo.data.fileuploadtext.TextFileUploaderImpl;

/**
 * Runs the module method, then rejects null since the binding is not nullable.
 */
public final class ProvideTextFileUploaderFactory {
    public static TextFileUploader provide(DomainBindings instance, TextFileUploaderImpl impl) {
        instance.bindTextFileUploader(impl);
        return checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    }
}
