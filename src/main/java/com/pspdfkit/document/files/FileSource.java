package com.pspdfkit.document.files;

import androidx.annotation.NonNull;

import java.io.InputStream;

/**
 * Where the file of a file annotation is read from.
 */
public interface FileSource {
    /** Opens the file's content for reading; a failure to open is thrown unchecked. */
    @NonNull
    InputStream open();

    /** The file's size in bytes, or -1 when it is not known. */
    long getFileSize();
}
