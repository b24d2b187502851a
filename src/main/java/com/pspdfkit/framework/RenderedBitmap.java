/*
 * Wraps a rendered page bitmap so a cache holding it as a Recyclable can free it; getBitmap always
 * hands back the one wrapped instance.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A page rendered into a bitmap. Recycling it frees the bitmap, so it must not be drawn after.
 */
public final class RenderedBitmap implements Recyclable {

    @NonNull private final Bitmap bitmap;

    public RenderedBitmap(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @NonNull
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void recycle() {
        bitmap.recycle();
    }
}
