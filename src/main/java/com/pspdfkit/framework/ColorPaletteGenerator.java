/*
 * Derives ARGB colors from one base color by converting it to HSL and varying one component at a
 * time. A gray base (zero saturation) yields count grays of rising lightness. Any other base
 * yields count shades of fixed hue, then count hue shifts at the base lightness, so 2 × count
 * colors.
 */
package com.pspdfkit.framework;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ColorPaletteGenerator {
    public final List<Integer> generatePalette(int baseColor, int count) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(baseColor, hsl);
        float saturation = hsl[1];
        float lightness = 0.0F;
        int index = 0;
        if (saturation == 0.0F) {
            // Grayscale input: only vary the lightness.
            List<Integer> palette = new ArrayList<>();
            // Lightness runs from 0 to about 1. With count 1 the step is infinite, but only the
            // first value, black, is used.
            float step = 1.0F / (count - 1);
            for (; index < count; index++) {
                float[] grayHsl = new float[3];
                grayHsl[2] = lightness;
                palette.add(Integer.valueOf(ColorUtils.HSLToColor(grayHsl)));
                lightness += step;
            }
            return palette;
        }
        List<Integer> palette = new ArrayList<>();
        float baseLightness = hsl[2];
        float currentLightness = 0.1F;
        float middleLightness;
        // A base lightness at or beyond 0.1 or 0.9 becomes 0.5, so both steps stay positive.
        if (!(baseLightness <= 0.1F) && !(hsl[2] >= 0.9F)) {
            middleLightness = hsl[2];
        } else {
            middleLightness = 0.5F;
        }
        int half = count / 2;
        // Count 5 with middle 0.5 gives half 2, both steps 0.2, and shades 0.1, 0.3, 0.5, 0.7,
        // 0.9.
        float lowerStep = (middleLightness - 0.1F) / half;
        float upperStep = (0.9F - middleLightness) / (count - half - 1);
        // Lightness variations from 0.1 to 0.9, passing through the middle lightness.
        for (int i = 0; i < count; i++) {
            float[] shadeHsl = Arrays.copyOf(hsl, 3);
            shadeHsl[2] = currentLightness;
            palette.add(Integer.valueOf(ColorUtils.HSLToColor(shadeHsl)));
            currentLightness += i < half ? lowerStep : upperStep;
        }
        // Hue variations spread over 160 degrees around the base hue.
        float hueStep = 160.0F / count;
        // Base hue 30 with count 4 gives step 40 and hues 310, 350, 30, 70. Adding 360 before the
        // modulo keeps negative hues in range.
        float hue = hsl[0] - 80.0F;
        for (int i = 0; i < count; i++) {
            float[] hueHsl = Arrays.copyOf(hsl, 3);
            float fullCircle = 360;
            hueHsl[0] = (hue + fullCircle) % fullCircle;
            palette.add(Integer.valueOf(ColorUtils.HSLToColor(hueHsl)));
            hue += hueStep;
        }
        return palette;
    }
}
