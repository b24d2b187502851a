package com.pspdfkit.annotations.properties;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

/**
 * Provides the properties of an annotation tool to the inspector.
 */
public interface AnnotationPropertiesProvider extends AnnotationConfiguration {
}
