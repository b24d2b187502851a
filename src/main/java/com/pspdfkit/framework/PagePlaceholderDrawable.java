/*
 * Builds a page-sized rectangle in the paper colour for the thumbnail grid. Its frame comes from
 * one of two paints, and only the outer corners of a spread are rounded.
 */
package com.pspdfkit.framework;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Stands for a page in the thumbnail grid until it is rendered: a rectangle of the page's size in
 * the paper colour. The current page gets the selected frame; the outer corners of the first and
 * last page of a spread are rounded.
 */
public class PagePlaceholderDrawable extends GradientDrawable {

    public PagePlaceholderDrawable(@ColorInt int pageColor, int width, int height, @NonNull Paint borderPaint,
                                   @NonNull Paint selectedBorderPaint, int cornerRadius, boolean isCurrentPage,
                                   boolean isFirstPage, boolean isLastPage) {
        setShape(RECTANGLE);
        setColor(pageColor);
        setSize(width, height);
        // Only the stroke width, truncated to int, and the colour are taken from the paint.
        final Paint frame = isCurrentPage ? selectedBorderPaint : borderPaint;
        setStroke((int) frame.getStrokeWidth(), frame.getColor());
        final float left = isFirstPage ? cornerRadius : 0;
        final float right = isLastPage ? cornerRadius : 0;
        // Top-left, top-right, bottom-right, bottom-left, each as an x and y radius.
        setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
    }
}
