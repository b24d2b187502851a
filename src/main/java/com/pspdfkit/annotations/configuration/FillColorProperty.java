package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the fill colour in the annotation inspector.
 */
public interface FillColorProperty extends AnnotationConfiguration {
}
