package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.FileAnnotationResource;
import com.pspdfkit.framework.jni.NativeAnnotation;

/**
 * Represents a {@code FileAttachment} annotation that has an icon on the page and allows embedding of files.
 */
public class FileAnnotation extends Annotation {
    private FileAnnotationResource fileResource;

    public FileAnnotation(AnnotationData properties, String file,
            NativeAnnotation nativeAnnotationData) {
        super(properties, nativeAnnotationData);
        if (file != null) {
            // Only an annotation built with a file string holds a file resource; others return
            // null from getEmbeddedFile.
            fileResource = new FileAnnotationResource(this, file);
            getAccessor().setAnnotationResource(fileResource);
        }
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.FILE;
    }

    /**
     * @return The embedded file, or {@code null} if this annotation has no file resource.
     */
    public EmbeddedFile getEmbeddedFile() {
        // The field is read under the object lock.
        synchronized (this) {
            //noinspection SimplifiableIfStatement
            if (fileResource != null) {
                return fileResource.getResource();
            }
        }
        return null;
    }

    public String getIconName() {
        final String iconName = properties.getString(4000);
        if (iconName == null) {
            // "PushPin" is used when no icon name is stored.
            return "PushPin";
        }
        return iconName;
    }

    @Override
    public void updateBounds(RectF oldPageSize, RectF newPageSize) {
        // Nothing to update.
    }

    public boolean isFixedSize() {
        // File annotations keep a fixed size on the page.
        return true;
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
