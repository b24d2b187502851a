/*
 * Stores one embedded file's id, name, optional description, content bytes and optional
 * modification date. The byte array is cloned when it is stored and again on every getFileData
 * call, so neither the caller's array nor a returned one can alter the stored content.
 */
package com.pspdfkit.document.files;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * A file embedded in a document: its name, description, size, dates and bytes.
 */
public class EmbeddedFile {
    @NonNull private final String id;
    @NonNull private final String fileName;
    @Nullable private final String fileDescription;
    @NonNull private final byte[] data;
    @Nullable private final Date modificationDate;

    public EmbeddedFile(@NonNull String id, @NonNull String fileName, @Nullable String fileDescription, @NonNull byte[] data,
                        @Nullable Date modificationDate) {
        this.id = id;
        this.fileName = fileName;
        this.fileDescription = fileDescription;
        this.data = data.clone();
        this.modificationDate = modificationDate;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getFileName() {
        return fileName;
    }

    @Nullable
    public String getFileDescription() {
        return fileDescription;
    }

    public long getFileSize() {
        // Taken from the stored bytes rather than from a separate field, so it always equals
        // getFileData().length.
        return data.length;
    }

    @NonNull
    public byte[] getFileData() {
        return data.clone();
    }

    @Nullable
    public Date getModificationDate() {
        return modificationDate;
    }
}
