/*
 * Wraps a rich media annotation built from native data and a document path, and reports RICHMEDIA
 * as its type; no constructor creates one from a page index.
 */
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.jni.NativeAnnotation;

/**
 * Rich media annotation.
 */
public class RichMediaAnnotation extends DisplayFlagsAnnotation {

    public RichMediaAnnotation(@NonNull AnnotationData data, @NonNull String documentPath,
                               @NonNull NativeAnnotation nativeAnnotation) {
        super(data, documentPath, nativeAnnotation);
    }

    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.RICHMEDIA;
    }
}
