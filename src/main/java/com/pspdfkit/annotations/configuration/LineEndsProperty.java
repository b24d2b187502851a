package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the line endings in the annotation inspector.
 */
public interface LineEndsProperty extends AnnotationConfiguration {
}
