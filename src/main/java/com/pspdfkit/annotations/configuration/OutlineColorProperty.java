package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the outline colour in the annotation inspector.
 */
public interface OutlineColorProperty extends AnnotationConfiguration {
}
