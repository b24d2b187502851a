/*
 * Editor configuration type with a nested factory interface whose build call produces the
 * configuration.
 */
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

/**
 * The configuration of the annotation editor (the note editor's style options).
 */
public interface AnnotationEditor extends AnnotationConfiguration {

    interface AnnotationEditRequestListener {
        @NonNull
        AnnotationEditor build();
    }
}
