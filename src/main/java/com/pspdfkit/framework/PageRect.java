/*
 * Keeps one rectangle in two forms: its PDF coordinates and its screen position. Callers edit the
 * returned screen rect in place, then call updatePageRect with the page's PDF-to-view matrix to
 * carry the change back into PDF coordinates.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * A rectangle on a page, kept both in PDF coordinates (the page rect) and where it lies on the
 * screen (the screen rect); each is worked out from the other with the page's PDF-to-view matrix.
 */
public final class PageRect {

    /**
     * getPageRect returns this object itself, so holders of it see later updates.
     */
    @NonNull private final RectF pageRect = new RectF();

    @NonNull private final RectF screenRect = new RectF();

    public PageRect() {
    }

    public PageRect(@NonNull RectF pageRect) {
        this.pageRect.set(pageRect);
    }

    /** Sets the rectangle in PDF coordinates. */
    public void set(@NonNull RectF pageRect) {
        this.pageRect.set(pageRect);
    }

    @NonNull
    public RectF getPageRect() {
        return pageRect;
    }

    /** The rectangle on the screen; callers may change it and then update the page rect from it. */
    @NonNull
    public RectF getScreenRect() {
        return screenRect;
    }

    /** Sets the page rect to where the screen rect lies in PDF coordinates. */
    public void updatePageRect(@NonNull Matrix pdfToViewMatrix) {
        Matrix viewToPdf = new Matrix();
        // If the matrix cannot be inverted, for example when it has zero scale, the page rect
        // stays as it was.
        if (pdfToViewMatrix.invert(viewToPdf)) {
            viewToPdf.mapRect(pageRect, screenRect);
            // mapRect gives a sorted rect, but PDF coordinates grow upwards: the top edge is the
            // larger y.
            float top = pageRect.top;
            pageRect.top = pageRect.bottom;
            pageRect.bottom = top;
        }
    }
}
