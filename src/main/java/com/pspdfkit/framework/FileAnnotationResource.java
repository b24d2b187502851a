/*
 * Tool state for a file annotation that holds either a file source to open or a resource looked up
 * by id. The file-source form starts enabled and active, and isSupported opens the source once
 * before disabling itself; the id form hands out its resource, prepared on each request.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.document.files.FileSource;
import com.pspdfkit.framework.jni.NativeAnnotation;

public final class FileAnnotationResource extends ToolStateBase {
    @NonNull private final FileAnnotation annotation;
    @Nullable private FileResource resource;
    @Nullable private FileSource fileSource;

    @Override
    public boolean isSupported() {
        // Fails fast on a detached annotation, a disabled state or no file source, as with the id
        // constructor.
        if (!annotation.isAttached() || !isEnabled() || fileSource == null) {
            return false;
        }
        final NativeAnnotation nativeAnnotation = annotation.getAccessor().getNativeAnnotation();
        if (nativeAnnotation == null) {
            return false;
        }
        final InternalPdfDocument internalDocument = (InternalPdfDocument) annotation.getAccessor().getInternalDocument();
        if (internalDocument == null) {
            return false;
        }
        // Opening is a side effect of the check; clearing the enabled flag makes the next call
        // return false until re-enabled.
        fileSource.open();
        setEnabled(false);
        return true;
    }

    public FileAnnotationResource(@NonNull final FileAnnotation annotation, @NonNull final FileSource fileSource) {
        super();
        this.annotation = annotation;
        this.fileSource = fileSource;
        setEnabled(true);
        setActive(true);
    }

    @Nullable
    public FileResource getResource() {
        if (resource != null) {
            resource.prepare();
        }
        return resource;
    }

    public FileAnnotationResource(@NonNull FileAnnotation annotation, @NonNull String resourceId) {
        super();
        this.annotation = annotation;
        this.resource = new FileResource(annotation, resourceId);
    }
}
