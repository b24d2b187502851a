package com.pspdfkit.framework.utilities;

import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class TextSizeFitter {
    /**
     * Must stay sorted in ascending order for the binary search.
     */
    private static final float[] fontSizes = new float[]{2.0f, 4.0f, 6.0f, 8.0f, 9.0f, 10.0f, 12.0f, 14.0f, 18.0f, 20.0f, 25.0f, 30.0f, 35.0f, 40.0f, 45.0f, 50.0f, 55.0f, 60.0f, 70.0f, 80.0f, 90.0f, 100.0f, 110.0f, 120.0f, 130.0f, 144.0f};

    /** Binary search for the largest predefined size whose text bounds stay below the given width and height. */
    public static final float largestFittingTextSize(String str, Paint paint, float f, float f2) {
        Intrinsics.checkParameterIsNotNull(str, "text");
        Intrinsics.checkParameterIsNotNull(paint, "textPaint");
        int i = 0;
        // Returns 0 for a zero or negative box instead of a font size.
        if (f <= ((float) 0) || f2 <= ((float) 0)) {
            return 0.0f;
        }
        Rect rect = new Rect();
        int i2 = 0;
        int length = fontSizes.length - 1;
        while (i <= length) {
            int i3 = (i + length) / 2;
            paint.setTextSize(fontSizes[i3]);
            paint.getTextBounds(str, 0, str.length(), rect);
            int width = rect.width();
            int height = rect.height();
            // The comparison is strict, so bounds equal to the box count as too large. When even
            // the smallest size fails, index 0 (2f) is still returned.
            if (((float) width) >= f || ((float) height) >= f2) {
                length = i3 - 1;
            } else {
                i2 = i3;
                i = i3 + 1;
            }
        }
        return fontSizes[i2];
    }
}
