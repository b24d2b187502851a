/*
 * Configuration of the properties set through the inspector, created by calling build on its
 * nested Setter.
 */
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

/**
 * The properties set for a tool through the annotation inspector.
 */
public interface Properties extends AnnotationConfiguration {

    interface Setter {
        @NonNull
        Properties build();
    }
}
