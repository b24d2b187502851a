package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

/**
 * Handlers are asked through canHandle first; createResult may return null when no view is made.
 */
public interface AnnotationHandler {
    boolean canHandle(@NonNull Annotation annotation);

    @Nullable
    AnnotationView createResult(@NonNull Annotation annotation);

    void present(@NonNull AnnotationView annotationView);
}
