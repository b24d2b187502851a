/*
 * Configuration of the shape tools, created through the build method of its nested Builder.
 */
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

/**
 * The configuration of the shape tools (square, circle, polygon ...).
 */
public interface ShapeProperties extends AnnotationConfiguration {

    interface Builder {
        @NonNull
        ShapeProperties build();
    }
}
