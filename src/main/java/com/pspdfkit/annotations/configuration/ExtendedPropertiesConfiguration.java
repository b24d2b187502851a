package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the annotation's properties beyond the basic ones in the annotation inspector.
 */
public interface ExtendedPropertiesConfiguration extends AnnotationConfiguration {
}
