package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the font in the annotation inspector.
 */
public interface FontProperty extends AnnotationConfiguration {
}
