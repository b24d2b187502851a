/*
 * Combines rects given in PDF coordinates, where y grows upward, into one bounding rect; the class
 * holds only static helpers and cannot be instantiated.
 */
package com.pspdfkit.utils;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Helpers for rects in PDF coordinates, where top is the larger y.
 */
public final class PdfUtils {
    private PdfUtils() {
    }

    /** The smallest rect holding all given rects (PDF orientation); an empty rect for none. */
    @NonNull
    public static RectF createPdfRectUnion(@NonNull List<RectF> rects) {
        if (rects.isEmpty()) {
            return new RectF();
        }
        // Starting from a copy of the first rect leaves the input unchanged; e.g. (left 0, top 10,
        // right 5, bottom 0) and (left 3, top 12, right 8, bottom 2) give (left 0, top 12, right
        // 8, bottom 0).
        RectF union = new RectF(rects.get(0));
        for (RectF rect : rects) {
            union.left = Math.min(union.left, rect.left);
            union.right = Math.max(union.right, rect.right);
            union.top = Math.max(union.top, rect.top);
            union.bottom = Math.min(union.bottom, rect.bottom);
        }
        return union;
    }
}
