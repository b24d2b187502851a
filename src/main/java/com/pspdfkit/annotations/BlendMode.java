package com.pspdfkit.annotations;

/**
 * Blend modes to be used for annotations.
 */
public enum BlendMode {
    /**
     * The constants follow the standard PDF blend mode names.
     */
    NORMAL,

    MULTIPLY,

    SCREEN,

    OVERLAY,

    DARKEN,

    LIGHTEN,

    COLOR_DODGE,

    COLOR_BURN,

    SOFT_LIGHT,

    HARD_LIGHT,

    DIFFERENCE,

    EXCLUSION
}
