/*
 * Geometry helper that finds the fixed point of a zoom mapping one pixel span onto another.
 */
package com.pspdfkit.framework.views.utils;

/**
 * Helpers for zoom animations of the document view.
 */
public final class ZoomUtils {

    private ZoomUtils() {
    }

    /**
     * Returns the coordinate that stays in place while a span [fromStart, fromEnd] is scaled onto
     * the span [toStart, toEnd], so a zoom around it moves the first span onto the second. When both
     * spans have the same length nothing scales, and the middle of the target span is returned.
     */
    public static int getFocusCoordinate(int toStart, int toEnd, int fromStart, int fromEnd) {
        final int fromLength = fromEnd - fromStart;
        final int toLength = toEnd - toStart;
        // Equal lengths give a scale of 1 and a zero-length source gives no scale; either would
        // break the division below, so the target's middle is used.
        if (fromLength == 0 || fromLength == toLength) {
            return (toStart + toEnd) / 2;
        }
        final float scale = (float) toLength / fromLength;
        // Solves f + (fromStart - f) * scale = toStart for f. From [0,100] to [50,250], the scale
        // is 2 and f = 50 / -1 = -50.
        return Math.round((toStart - fromStart * scale) / (1f - scale));
    }
}
