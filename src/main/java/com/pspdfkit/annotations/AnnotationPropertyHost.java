package com.pspdfkit.annotations;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

/**
 * Holds the properties configured for an annotation tool.
 */
public interface AnnotationPropertyHost extends AnnotationConfiguration {
}
