package com.pspdfkit.document.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A source of a document's bytes other than a file: the engine reads it in pieces.
 */
public interface DataProvider {
    /** Returned by {@link #read(long, long)} when no data can be read. */
    byte[] NO_DATA = new byte[0];

    /** The size of the data in bytes, or -1 when it is not known. */
    long getSize();

    /** Reads up to size bytes from the offset; {@link #NO_DATA} when nothing can be read. */
    @NonNull
    byte[] read(long size, long offset);

    /** A string that identifies this data, for caching. */
    @NonNull
    String getUid();

    /** A title for the document, or null. */
    @Nullable
    String getTitle();

    /** Called once the data is no longer needed. */
    void release();
}
