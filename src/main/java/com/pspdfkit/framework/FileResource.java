package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.document.files.EmbeddedFile;

/**
 * A file annotation's embedded file, known by the id of its resource in the document. Its bytes stay in the
 * native document; the engine stand-in keeps no file resources, so it reads as an empty file named by its id.
 */
public final class FileResource extends EmbeddedFile {
    @NonNull private final FileAnnotation annotation;
    private boolean prepared;

    public FileResource(@NonNull FileAnnotation annotation, @NonNull String resourceId) {
        super(resourceId, resourceId, null, new byte[0], null);
        this.annotation = annotation;
    }

    /** Readies the resource for reading; done once. */
    public synchronized void prepare() {
        prepared = true;
    }
}
