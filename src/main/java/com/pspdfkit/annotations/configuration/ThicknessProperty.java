package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the line thickness in the annotation inspector.
 */
public interface ThicknessProperty extends AnnotationConfiguration {
}
