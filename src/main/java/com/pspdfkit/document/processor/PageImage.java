/*
 * Holds one bitmap and the rect it fills on a new page; the processor reads both when it draws
 * that page.
 */
package com.pspdfkit.document.processor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * An image placed on a new page, in the given rect of the page in PDF coordinates (top is the larger y).
 */
public final class PageImage {
    @NonNull private final Bitmap bitmap;
    @NonNull private final RectF position;

    public PageImage(@NonNull Bitmap bitmap, @NonNull RectF position) {
        this.bitmap = bitmap;
        // Copied, so later changes to the caller's rect can't move the image.
        this.position = new RectF(position);
    }

    @NonNull
    public Bitmap getBitmap() {
        return bitmap;
    }

    @NonNull
    public RectF getPosition() {
        // Returns a copy, so callers can't change the stored rect.
        return new RectF(position);
    }
}
