/*
 * Keeps freed tile bitmaps of one size for reuse. obtainBitmap hands out a pooled bitmap or
 * allocates a new ARGB_8888 one, the caller owns it until it gives it back through recycleBitmap,
 * and setBitmapSize or release free what the pool holds. Every method locks the instance, so the
 * size and the pool change together across threads.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

/**
 * A pool of equally sized bitmaps for the page tiles, so scrolling reuses bitmaps instead of
 * allocating new ones. Changing the size empties the pool.
 */
public final class MemoryCache {

    /**
     * Used as a stack: push and poll both work at the head, so the bitmap returned last is handed
     * out first.
     */
    private final ArrayDeque<Bitmap> pool = new ArrayDeque<>();

    private int bitmapWidth = 1;

    private int bitmapHeight = 1;

    /** Sets the size of the bitmaps handed out; pooled bitmaps of another size are freed. */
    public synchronized void setBitmapSize(int width, int height) {
        if (width == bitmapWidth && height == bitmapHeight) {
            return;
        }
        // Sizes below 1 are clamped, e.g. 0×300 becomes 1×300, because Bitmap.createBitmap rejects
        // a zero width or height.
        bitmapWidth = Math.max(1, width);
        bitmapHeight = Math.max(1, height);
        for (Bitmap bitmap : pool) {
            bitmap.recycle();
        }
        pool.clear();
    }

    /** A bitmap of the current size: a pooled one when there is any, else a new one. */
    @NonNull
    public synchronized Bitmap obtainBitmap() {
        Bitmap bitmap = pool.poll();
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    /** Takes a bitmap back; one that no longer has the current size is freed instead. */
    public synchronized void recycleBitmap(@Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // E.g. a 256×256 bitmap returned after the size changed to 512×512 is freed, not pooled.
        if (bitmap.getWidth() == bitmapWidth && bitmap.getHeight() == bitmapHeight) {
            pool.push(bitmap);
        } else {
            bitmap.recycle();
        }
    }

    /** Frees every pooled bitmap. */
    public synchronized void release() {
        // The pool stays usable afterwards; the next obtainBitmap allocates a new bitmap.
        while (!pool.isEmpty()) {
            pool.pop().recycle();
        }
    }
}
