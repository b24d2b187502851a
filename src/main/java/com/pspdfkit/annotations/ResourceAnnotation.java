package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.jni.NativeAnnotation;

/**
 * Base class of the annotations that play a media resource of their document.
 */
public abstract class ResourceAnnotation extends Annotation {
    @NonNull private final String documentPath;

    ResourceAnnotation(@NonNull AnnotationData data, @NonNull String documentPath, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
        this.documentPath = documentPath;
    }

    /** The path of the document file that holds the annotation's resource. */
    @NonNull
    public String getDocumentPath() {
        return documentPath;
    }

    /** The media is drawn into the annotation's bounds, whatever they are; nothing else moves with them. */
    @Override
    public void updateBounds(@NonNull RectF oldBounds, @NonNull RectF newBounds) {
    }
}
