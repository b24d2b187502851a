package com.pspdfkit.annotations;

/** Display modes for media annotations. */
public enum DisplayMode {
    /** Use floating window mode. */
    FLOATING,

    /** Use fullscreen mode. */
    FULLSCREEN,

    /** Hide the window. */
    HIDDEN,

    /** Use the width/height of the annotation rectangle. */
    USE_ANNOTATION_RECTANGLE,
}
