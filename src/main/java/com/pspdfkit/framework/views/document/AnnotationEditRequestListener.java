package com.pspdfkit.framework.views.document;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

/**
 * A listener for requests to edit annotations.
 */
public interface AnnotationEditRequestListener {

    /**
     * Called if an annotation edit is requested for a valid annotation.
     *
     * @param annotation The annotation we should edit. I.e. show the annotation editor for.
     * @param focusContent If true the annotation content should be focused after showing the editor.
     */
    void onAnnotationEditRequested(@NonNull Annotation annotation, boolean focusContent);
}
