package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the border style in the annotation inspector.
 */
public interface BorderStyleProperty extends AnnotationConfiguration {
}
