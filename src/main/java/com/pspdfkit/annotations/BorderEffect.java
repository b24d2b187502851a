package com.pspdfkit.annotations;

/**
 * Border effects.
 */
public enum BorderEffect {
    /** No effect. */
    NO_EFFECT,

    /** Cloudy effect. */
    CLOUDY,
}
