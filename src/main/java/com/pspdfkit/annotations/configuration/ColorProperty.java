package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the colour of the annotation in the annotation inspector.
 */
public interface ColorProperty extends AnnotationConfiguration {
}
