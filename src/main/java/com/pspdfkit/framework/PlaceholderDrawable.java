/*
 * Builds a plain rectangle drawable that stands in for a page thumbnail; its intrinsic size is the
 * given width and height.
 */
package com.pspdfkit.framework;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Stands for a page thumbnail until it is rendered: a rectangle of the page's size in the paper
 * colour, framed like the thumbnails.
 */
public class PlaceholderDrawable extends GradientDrawable {

    public PlaceholderDrawable(@ColorInt int pageColor, int width, int height, @NonNull Paint borderPaint) {
        setShape(RECTANGLE);
        setColor(pageColor);
        setSize(width, height);
        // setStroke takes an int width, so the border paint's width is truncated: a 1.5 px paint
        // gives a 1 px stroke.
        setStroke((int) borderPaint.getStrokeWidth(), borderPaint.getColor());
    }
}
