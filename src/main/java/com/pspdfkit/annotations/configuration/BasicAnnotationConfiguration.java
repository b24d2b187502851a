/*
 * Configuration for tools limited to basic properties, produced by the build method of its nested
 * Builder.
 */
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

/**
 * The configuration of a tool that offers only the basic annotation properties.
 */
public interface BasicAnnotationConfiguration extends AnnotationConfiguration {

    interface Builder {
        @NonNull
        BasicAnnotationConfiguration build();
    }
}
