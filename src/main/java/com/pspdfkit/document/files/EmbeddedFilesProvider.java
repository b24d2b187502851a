/*
 * Looks up a document's embedded files through RxJava: a Single with the whole list, or a Maybe
 * for one file found by name; both calls take the listFilesFromAnnotations flag.
 */
package com.pspdfkit.document.files;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The files embedded in a document.
 */
public interface EmbeddedFilesProvider {
    @NonNull
    Single<List<EmbeddedFile>> getEmbeddedFilesAsync(boolean listFilesFromAnnotations);

    /** The embedded file of that name; empty when there is none. */
    @NonNull
    Maybe<EmbeddedFile> getEmbeddedFileWithFileNameAsync(@NonNull String fileName, boolean listFilesFromAnnotations);
}
