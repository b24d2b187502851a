/*
 * Tool configuration flag that says whether the inspector shows an annotation preview.
 */
package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration that can show a preview of the annotation in the annotation inspector.
 */
public interface PreviewProperty extends AnnotationConfiguration {
    boolean isPreviewEnabled();
}
