/*
 * Enumerates the annotation attributes the inspector can show. It is used in a configuration's
 * supported-property set and in registry support checks.
 */
package com.pspdfkit.annotations.configuration;

/**
 * The annotation properties that the annotation inspector can show and edit.
 */
public enum AnnotationProperty {
    COLOR,
    FILL_COLOR,
    OUTLINE_COLOR,
    THICKNESS,
    BORDER_STYLE,
    LINE_ENDS,
    LINE_ENDS_FILL_COLOR,
    ANNOTATION_ALPHA,
    TEXT_SIZE,
    FONT,
    OVERLAY_TEXT,
    REPEAT_OVERLAY_TEXT,
    ANNOTATION_NOTE,
    NOTE_ICON
}
