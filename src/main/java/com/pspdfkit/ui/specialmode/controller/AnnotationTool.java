/*
 * Maps each creation tool to the annotation type it produces, through a final field set for each
 * constant.
 */
package com.pspdfkit.ui.specialmode.controller;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;

/**
 * The tools a user can pick to create annotations; each tool stands for the annotation type it
 * creates, {@link #NONE} and {@link #ERASER} for none.
 */
public enum AnnotationTool {
    NONE(null),
    HIGHLIGHT(AnnotationType.HIGHLIGHT),
    STRIKEOUT(AnnotationType.STRIKEOUT),
    UNDERLINE(AnnotationType.UNDERLINE),
    SQUIGGLY(AnnotationType.SQUIGGLY),
    /**
     * REDACTION maps to AnnotationType.REDACT.
     */
    REDACTION(AnnotationType.REDACT),
    NOTE(AnnotationType.NOTE),
    FREETEXT(AnnotationType.FREETEXT),
    /**
     * Several tools share one annotation type, so the type alone cannot give the tool back.
     * FREETEXT and FREETEXT_CALLOUT give FREETEXT; SIGNATURE, INK and MAGIC_INK give INK; IMAGE,
     * STAMP and CAMERA give STAMP.
     */
    FREETEXT_CALLOUT(AnnotationType.FREETEXT),
    SIGNATURE(AnnotationType.INK),
    INK(AnnotationType.INK),
    MAGIC_INK(AnnotationType.INK),
    LINE(AnnotationType.LINE),
    SQUARE(AnnotationType.SQUARE),
    CIRCLE(AnnotationType.CIRCLE),
    POLYGON(AnnotationType.POLYGON),
    POLYLINE(AnnotationType.POLYLINE),
    IMAGE(AnnotationType.STAMP),
    STAMP(AnnotationType.STAMP),
    CAMERA(AnnotationType.STAMP),
    SOUND(AnnotationType.SOUND),
    ERASER(null);

    @Nullable private final AnnotationType annotationType;

    AnnotationTool(@Nullable AnnotationType annotationType) {
        this.annotationType = annotationType;
    }

    /** The annotation type this tool creates, or {@code null} for tools that create none. */
    @Nullable
    public AnnotationType toAnnotationType() {
        return annotationType;
    }

    /**
     * Returns the same field as toAnnotationType.
     */
    @Nullable
    public AnnotationType getAnnotationType() {
        return annotationType;
    }
}
