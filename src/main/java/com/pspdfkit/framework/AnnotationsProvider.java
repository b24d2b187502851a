package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/**
 * Source of annotations that also acts as an annotation view for the same type.
 */
public interface AnnotationsProvider<T extends Annotation> extends AnnotationView<T> {

    /**
     * Retrieves the annotations.
     *
     * @return List of annotations.
     */
    @NonNull
    List<T> getAnnotations();

}
