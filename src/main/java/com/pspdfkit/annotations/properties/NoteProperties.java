/*
 * Properties of the note annotations made by the note tool, obtained by calling build on the
 * nested Builder.
 */
package com.pspdfkit.annotations.properties;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

/**
 * The properties of note annotations created by the note tool.
 */
public interface NoteProperties extends AnnotationConfiguration {

    interface Builder {
        @NonNull
        NoteProperties build();
    }
}
