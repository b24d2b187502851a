/*
 * Color helpers built on androidx ColorUtils: a perceptual distance between two colors, and a
 * ColorStateList that uses one color for every state.
 */
package com.calrizo.calrizo.util;

import android.content.res.ColorStateList;

public class ColorUtils {

    /**
     * Both colors are converted to L*a*b* and their Euclidean distance is returned, so identical
     * colors give 0 and larger values mean more visibly different. It is a distance, not a
     * luminance contrast ratio.
     */
    public static double calculateContrast(int foreground, int background) {
        double[] lab1 = new double[3];
        double[] lab2 = new double[3];
        androidx.core.graphics.ColorUtils.colorToLAB(foreground, lab1);
        androidx.core.graphics.ColorUtils.colorToLAB(background, lab2);
        return androidx.core.graphics.ColorUtils.distanceEuclidean(lab1, lab2);
    }

    public static ColorStateList createCheckableColorStateList(int color) {
        // Each state row pairs with the color at the same index, and the first matching row wins.
        // Since every state is either enabled or disabled, the unchecked and pressed rows are
        // never the ones matched.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        int[] colors = new int[]{
                color,
                color,
                color,
                color
        };

        return new ColorStateList(states, colors);
    }

}
