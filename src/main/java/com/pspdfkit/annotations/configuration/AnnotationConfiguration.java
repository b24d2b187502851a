/*
 * Root interface that every tool configuration and property marker in this package extends, so
 * registry lookups can return any of them by class.
 */
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/**
 * The configuration of an annotation tool: which properties the inspector offers for it, whether
 * its z-index can be edited, and whether its defaults are forced on new annotations.
 */
public interface AnnotationConfiguration {
    @NonNull
    EnumSet<AnnotationProperty> getSupportedProperties();

    boolean isZIndexEditingEnabled();

    boolean getForceDefaults();
}
