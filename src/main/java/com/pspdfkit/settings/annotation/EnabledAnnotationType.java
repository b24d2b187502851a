/*
 * Lists sixteen annotation kinds as enum constants. Each call to defaultTypes builds a new mutable
 * EnumSet holding all of them, so a caller can remove entries without affecting any other caller's
 * set.
 */
package com.pspdfkit.settings.annotation;

import java.util.EnumSet;

/**
 * The annotation types that the user may create and edit.
 */
public enum EnabledAnnotationType {
    NOTE,
    HIGHLIGHT,
    STRIKEOUT,
    UNDERLINE,
    SQUIGGLY,
    FREETEXT,
    INK,
    SQUARE,
    CIRCLE,
    LINE,
    POLYGON,
    POLYLINE,
    STAMP,
    FILE,
    SOUND,
    REDACT;

    /** Every type is enabled by default. */
    public static EnumSet<EnabledAnnotationType> defaultTypes() {
        return EnumSet.allOf(EnabledAnnotationType.class);
    }
}
