package com.pspdfkit.annotations;

/** Line end decorations for line and polygon annotations. */
public enum LineEndType {
    /** A simple line without any additional decorations. */
    NONE,

    /** A small square filled with the annotation's interior color. */
    SQUARE,

    /** A small circle filled with the annotation's interior color. */
    CIRCLE,

    /** A small diamond filled with the annotation's interior color. */
    DIAMOND,

    /** Two short lines meeting in an acute angle to form an open arrow. */
    OPEN_ARROW,

    /** Two short lines meeting in an acute angle as in the {@code LE_OPEN_ARROW} style and connected by a third
     * line to form a triangular closed arrow filled with the annotation's interior color.
     */
    CLOSED_ARROW,

    /** A short line at the end of the line. */
    BUTT,

    /** Two short lines in the reverse direction from {@code LE_OPEN_ARROW}. */
    REVERSE_OPEN_ARROW,

    /** A triangular closed arrow in the reverse direction from {@code LE_CLOSED_ARROW}. */
    REVERSE_CLOSED_ARROW,

    /**
     * A short line at the end of the line perpendicular to the annotation.
     */
    SLASH
}
