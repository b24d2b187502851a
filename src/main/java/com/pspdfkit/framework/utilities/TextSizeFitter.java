/*
 * Picks a font size from a fixed table by measuring the text with the caller's Paint.
 */
package com.pspdfkit.framework.utilities;

import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class TextSizeFitter {
    /**
     * Must stay sorted ascending, because the search assumes that larger sizes give larger bounds.
     */
    private static final float[] fontSizes = new float[]{2.0f, 4.0f, 6.0f, 8.0f, 9.0f, 10.0f, 12.0f, 14.0f, 18.0f, 20.0f, 25.0f, 30.0f, 35.0f, 40.0f, 45.0f, 50.0f, 55.0f, 60.0f, 70.0f, 80.0f, 90.0f, 100.0f, 110.0f, 120.0f, 130.0f, 144.0f};

    /** Binary search for the largest predefined size whose text bounds stay below the given width and height. */
    public static final float largestFittingTextSize(String text, Paint paint, float maxWidth, float maxHeight) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(paint, "textPaint");
        int low = 0;
        // Non-positive bounds return 0, but text that fails even at the smallest size still gets
        // 2.0, because best starts at index 0.
        if (maxWidth <= 0f || maxHeight <= 0f) {
            return 0.0f;
        }
        Rect rect = new Rect();
        int best = 0;
        int high = fontSizes.length - 1;
        while (low <= high) {
            // E.g. if the text fits at 30 but not at 35: mid 12 (35) fails, then 10, 18, 25 and 30
            // fit, and the result is 30.
            int mid = (low + high) / 2;
            // This changes the caller's paint, which is left at the last size tried rather than at
            // the size returned.
            paint.setTextSize(fontSizes[mid]);
            paint.getTextBounds(text, 0, text.length(), rect);
            if (rect.width() >= maxWidth || rect.height() >= maxHeight) {
                high = mid - 1;
            } else {
                best = mid;
                low = mid + 1;
            }
        }
        return fontSizes[best];
    }
}
