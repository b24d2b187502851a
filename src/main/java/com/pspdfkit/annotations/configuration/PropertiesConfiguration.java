package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the annotation's basic properties in the annotation inspector.
 */
public interface PropertiesConfiguration extends AnnotationConfiguration {
}
