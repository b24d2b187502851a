package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the opacity in the annotation inspector.
 */
public interface AlphaProperty extends AnnotationConfiguration {
}
