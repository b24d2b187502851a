/*
 * Holds only the ScaleMode enum, and its private constructor stops the class from being
 * instantiated.
 */
package com.pspdfkit.utils;

/**
 * Helpers for free text annotations.
 */
public final class FreeTextAnnotationUtils {
    private FreeTextAnnotationUtils() {
    }

    /** How a free text annotation's box follows its text along one axis: kept as it is, or fitted to the text. */
    public enum ScaleMode {
        FIXED,
        EXPAND,
        SCALE
    }
}
