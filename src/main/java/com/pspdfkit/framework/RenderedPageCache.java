package com.pspdfkit.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;

import java.util.Locale;

/**
 * All the stored bitmaps from the same document are referenced with a key in the form of 'd[%s]p[%d]'.
 * <p>
 * There are no listeners for document changes, so the correctness of bitmap and it's render options are
 * not guaranteed here. One should always check if the cached bitmap has proper render options.
 */
public final class RenderedPageCache {

    /**
     * Holds the most recent rendered pages, keyed by document and page, so a later request can
     * reuse a bitmap.
     */
    private final RecyclingLruCache bitmapCache = new RecyclingLruCache(10, 10);

    /**
     * Removes the cached bitmap for a page in the given document.
     */
    public final void removeCachedPage(@NonNull PdfDocument document, int pageIndex) {
        bitmapCache.remove(getCacheKey(document, pageIndex));
    }

    /**
     * Stores provided bitmap.
     * <p>
     * Remember that the provided bitmap may not be 1:1 representation of page that you want to render, so one should always
     * check whether the cached bitmap has the same properties like expected bitmap of provided render options has.
     *
     * @param renderOptions Renderer options with which bitmap was rendered.
     * @param bitmap        Bitmap to be cached.
     */
    public final void putBitmap(@NonNull RenderOptions renderOptions, @NonNull RenderedBitmap bitmap) {
        final RecyclingLruCache bitmapCache = this.bitmapCache;
        final InternalPdfDocument document = renderOptions.document;

        // One entry per document page: a new render replaces any bitmap stored for that page,
        // whatever its options.
        bitmapCache.put(getCacheKey(document, renderOptions.pageIndex), new RenderedBitmapEntry(bitmap, renderOptions));
    }

    /**
     * Retrieves a cached bitmap for the given {@link RenderOptions}.
     *
     * @param renderOptions the render options that produced the returned bitmap.
     * @return null if the exact bitmap is not available, otherwise the cached bitmap.
     */
    @Nullable
    public final Bitmap getCachedBitmap(@NonNull RenderOptions renderOptions) {
        final RecyclingLruCache bitmapCache = this.bitmapCache;
        final InternalPdfDocument document = renderOptions.document;

        final RenderedBitmapEntry entry = (RenderedBitmapEntry) bitmapCache.get(getCacheKey(document, renderOptions.pageIndex));
        if (entry != null) {
            // Locking on the bitmap keeps the options check and the return together against
            // concurrent use of that bitmap.
            synchronized (entry.getBitmap()) {
                // A hit counts only when the stored options match; an entry with other options
                // returns null and stays cached.
                if (entry.matches(renderOptions)) {
                    return entry.getBitmap();
                }
            }
        }

        return null;
    }

    /**
     * Clears the cache of all bitmaps.
     */
    public final void clearCache() {
        bitmapCache.evictAll();
    }

    @NonNull
    private final String getCacheKey(@NonNull PdfDocument document, int pageIndex) {
        Locale locale = Locale.getDefault();

        // For example, document uid "abc" and page 3 give "d[abc]p[3]", so pages of different
        // documents never collide.
        return String.format(locale, "d[%s]p[%d]", document.getUid(), pageIndex);
    }
}
