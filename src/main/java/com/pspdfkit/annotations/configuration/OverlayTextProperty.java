package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that offers the overlay text of redactions in the annotation inspector.
 */
public interface OverlayTextProperty extends AnnotationConfiguration {
}
