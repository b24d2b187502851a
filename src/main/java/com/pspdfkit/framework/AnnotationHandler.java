package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

/**
 * Handlers are asked through hasView first; obtainView may return null when no view is made.
 */
public interface AnnotationHandler {
    boolean hasView(@NonNull Annotation annotation);

    @Nullable
    AnnotationView obtainView(@NonNull Annotation annotation);

    void recycleView(@NonNull AnnotationView annotationView);
}
