package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Holds the configurations of the annotation tools, looked up by tool (and its variant) or by
 * annotation type, and by the kind of configuration asked for.
 */
public interface AnnotationConfigurationRegistry {
    /** The tool's configuration if it is of the given kind, else null. */
    @Nullable
    <T extends AnnotationConfiguration> T get(@NonNull AnnotationTool annotationTool, @Nullable CreatorListener variant,
                                              @NonNull Class<T> configurationClass);

    /** Whether the tool's configuration offers the property in the annotation inspector. */
    boolean isAnnotationPropertySupported(@NonNull AnnotationTool annotationTool, @Nullable CreatorListener variant,
                                          @NonNull AnnotationProperty property);

    /** The configuration for annotations of the type if it is of the given kind, else null. */
    @Nullable
    <T extends AnnotationConfiguration> T get(@NonNull AnnotationType annotationType, @NonNull Class<T> configurationClass);
}
