package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the text size in the annotation inspector.
 */
public interface TextSizeProperty extends AnnotationConfiguration {
}
