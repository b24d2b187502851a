/*
 * Pairs a cached page bitmap with the render options that produced it, so a cache can test whether
 * a stored bitmap fits a new request with matches, and free it through getResource.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A cached rendered page together with the options it was rendered with.
 */
final class RenderedBitmapEntry implements RecyclableEntry {

    @NonNull private final RenderedBitmap renderedBitmap;

    @NonNull private final RenderOptions renderOptions;

    RenderedBitmapEntry(@NonNull RenderedBitmap renderedBitmap, @NonNull RenderOptions renderOptions) {
        this.renderedBitmap = renderedBitmap;
        this.renderOptions = renderOptions;
    }

    @NonNull
    Bitmap getBitmap() {
        return renderedBitmap.getBitmap();
    }

    /** Whether this bitmap is what rendering with the given options would produce. */
    boolean matches(@NonNull RenderOptions options) {
        // Equality decides reuse, so options that differ in anything their equals compares make
        // this bitmap count as unusable for the request.
        return renderOptions.equals(options);
    }

    @NonNull
    @Override
    public Recyclable getResource() {
        // Recycling the resource returned here frees this entry's bitmap.
        return renderedBitmap;
    }
}
