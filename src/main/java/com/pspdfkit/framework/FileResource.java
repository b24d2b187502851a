/*
 * Represents a file annotation's attachment as an EmbeddedFile whose first two constructor
 * arguments are both the resource id and whose content is an empty byte array; prepare() does
 * nothing.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.document.files.EmbeddedFile;

/**
 * A file annotation's embedded file, known by the id of its resource in the document. Its bytes stay in the
 * native document; the engine stand-in keeps no file resources, so it reads as an empty file named by its id.
 */
public final class FileResource extends EmbeddedFile {

    public FileResource(@NonNull FileAnnotation annotation, @NonNull String resourceId) {
        super(resourceId, resourceId, null, new byte[0], null);
    }

    /** Readies the resource for reading: with no bytes held by the engine stand-in, there is nothing to load. */
    public void prepare() {
    }
}
