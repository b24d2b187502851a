/*
 * Plain enum without fields or methods; only identity and declaration order carry meaning, with
 * ordinal() following the listed order from NONE_ANNOTATIONS to INTERNAL.
 */
package com.pspdfkit.framework;

/**
 * Kinds of page interaction modes (text selection, and the creation modes by annotation kind), and the two groups
 * of annotations that a page's annotation views are kept in: the document's own ones (USER) and the ones the
 * framework adds while editing (INTERNAL).
 */
public enum AnnotationGroup {
    NONE_ANNOTATIONS,
    TEXT_SELECTION,
    CIRCLE_ANNOTATIONS,
    SQUARE_ANNOTATIONS,
    LINE_ANNOTATIONS,
    POLYGON_ANNOTATIONS,
    INK_ANNOTATIONS,
    ERASER_ANNOTATIONS,
    NOTE_ANNOTATIONS,
    STAMP_ANNOTATIONS,
    HIGHLIGHT_ANNOTATIONS,
    STRIKEOUT_ANNOTATIONS,
    UNDERLINE_ANNOTATIONS,
    SQUIGGLY_ANNOTATIONS,
    POLYLINE_ANNOTATIONS,
    IMAGE_ANNOTATIONS,
    SOUND_ANNOTATIONS,
    FREETEXT_ANNOTATIONS,
    FREETEXT_CALLOUT_ANNOTATIONS,
    REDACTION_ANNOTATION,
    /**
     * USER and INTERNAL come after every mode value, so their ordinals are the two highest.
     */
    USER,
    INTERNAL
}
