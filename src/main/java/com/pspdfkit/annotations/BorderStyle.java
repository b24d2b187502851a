package com.pspdfkit.annotations;

/** The different PDF border styles. */
public enum BorderStyle {
    /** No border is drawn. */
    NONE,

    /** A solid rectangle surrounding the annotation. */
    SOLID,

    /** A dashed line surrounding the annotation. */
    DASHED,

    /** A simulated embossed rectangle that appears to be raised. */
    BEVELED,

    /** A simulated engraved rectangle that appears to be recessed. */
    INSET,

    /** A single line on the bottom of the annotation. */
    UNDERLINE,

    /** Unknown border style. */
    UNKNOWN,
}
