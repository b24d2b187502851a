package com.pspdfkit.annotations;

/**
 * This enumeration contains all flags that are available for annotations.
 */
public enum AnnotationFlag {
    /**
     * The order of these constants fixes their ordinal values, so do not reorder them if ordinals
     * are stored anywhere.
     */
    INVISIBLE,
    HIDDEN,
    PRINT,
    NOZOOM,
    NOROTATE,
    NOVIEW,
    READONLY,
    LOCKED,
    TOGGLENOVIEW,
    LOCKEDCONTENTS
}
