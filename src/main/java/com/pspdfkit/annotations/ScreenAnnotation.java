/*
 * Wraps a screen annotation built from native data and a document path, and reports SCREEN as its
 * type; no constructor creates one from a page index.
 */
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.jni.NativeAnnotation;

/**
 * Screen annotation.
 */
public class ScreenAnnotation extends DisplayFlagsAnnotation {

    public ScreenAnnotation(@NonNull AnnotationData data, @NonNull String documentPath,
                            @NonNull NativeAnnotation nativeAnnotation) {
        super(data, documentPath, nativeAnnotation);
    }

    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.SCREEN;
    }
}
