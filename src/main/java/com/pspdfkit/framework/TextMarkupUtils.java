/*
 * Static helpers for text markup annotations; the class cannot be instantiated.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.TextMarkupAnnotation;

import java.util.List;

/**
 * Helpers for text markup annotations (highlight, underline, redaction ...).
 */
public final class TextMarkupUtils {

    private TextMarkupUtils() {
    }

    /**
     * Puts the given text rects (PDF coordinates) on the annotation as its quadrilaterals, and makes
     * its bounding box the smallest rect that holds them all.
     */
    public static void applyTextRects(@NonNull TextMarkupAnnotation annotation, @NonNull List<RectF> textRects) {
        annotation.setQuadRects(textRects);
        // An empty list still clears the quads, but the bounding box is left as it was.
        if (textRects.isEmpty()) {
            return;
        }
        float left = Float.MAX_VALUE;
        // Extreme start values, so the first rect replaces all four. -Float.MAX_VALUE, not
        // Float.MIN_VALUE, which is the smallest positive float.
        float right = -Float.MAX_VALUE;
        float top = -Float.MAX_VALUE;
        float bottom = Float.MAX_VALUE;
        for (RectF rect : textRects) {
            // Both edges are compared, so rects with left and right, or top and bottom, swapped
            // still count correctly.
            left = Math.min(left, Math.min(rect.left, rect.right));
            right = Math.max(right, Math.max(rect.left, rect.right));
            // PDF coordinates: the top lies above the bottom.
            top = Math.max(top, Math.max(rect.top, rect.bottom));
            bottom = Math.min(bottom, Math.min(rect.top, rect.bottom));
        }
        // Example: rects (10, 100, 50, 90) and (20, 80, 60, 70) give left 10, top 100, right 60,
        // bottom 70.
        annotation.setBoundingBox(new RectF(left, top, right, bottom));
    }
}
