package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.framework.jni.NativePageCache;
import com.pspdfkit.framework.jni.NativePageRenderingConfig;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.document.PdfDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Completable;

/**
 * Helper class that stores rendered pages cache.
 */
public class PageRenderCache {

    /**
     * Owned by the caller; every page render and eviction goes through this native cache, so
     * replacing it at runtime would orphan entries still listed in the page tracker.
     */
    private NativePageCache  nativeCache;
    // Keeps track of cached pages.
    private RenderedPageCache pageTracker = new RenderedPageCache();

    public PageRenderCache(final NativePageCache nativeCache) {
        this.nativeCache = nativeCache;
    }

    /**
     * Synchronized so concurrent size changes reach the native cache one at a time; the size is
     * given in bytes.
     */
    public synchronized void setCacheSize(int cacheSizeBytes) {
        nativeCache.setSize(cacheSizeBytes);
    }

    public NativePageCache getNativeCache() {
        return nativeCache;
    }

    /**
     * Evict a page from the page cache.
     */
    public Completable evictPage(final PdfDocument document, int page) {
        return evictPages(document, Collections.singletonList(page));
    }

    /**
     * Evict all pages in a document from the page cache.
     */
    public Completable evictAllPages(final PdfDocument document) {
        // A document with zero pages yields an empty list, and the returned Completable then
        // completes without touching either cache.
        final int pageCount = document.getPageCount();
        final List<Integer> pagesToEvict = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            pagesToEvict.add(i);
        }
        return evictPages(document, pagesToEvict);
    }

    /**
     * Readies the cache for a document that was (re)loaded: the pages cached for its uid before
     * are dropped, so its pages are rendered anew.
     */
    public Completable prepareDocument(final PdfDocument document) {
        return evictAllPages(document);
    }

    /**
     * Get the implementation of page tracker for this cache.
     *
     * @return an instance of RenderedPageCache tracker.
     */
    public RenderedPageCache getPageTracker() {
        return pageTracker;
    }

    /**
     * Evict a list of pages from the page cache.
     */
    @KeepAllowObfuscation
    public Completable evictPages(final PdfDocument document, final Collection<Integer> pages) {
        // Nothing is removed until the Completable is subscribed; each subscription repeats the
        // removal.
        return Completable.fromAction(() -> removePagesFromCache(document, pages));
    }

    private void removePagesFromCache(PdfDocument document, Collection<Integer> pages) throws Exception {
        final String documentUid = document.getUid();
        for (int page : pages) {
            // The native entry and the tracker entry are removed together per page so the tracker
            // never lists a page the native cache has dropped.
            nativeCache.remove(createCacheKey(documentUid, page));
            pageTracker.removeCachedPage(document, page);
        }
    }

    /**
     * Creates the string key that identifies a page in the cache.
     *
     * @param documentUid Identifier of the document.
     * @param page Page index.
     *
     * @return Key that identifies the page in the cache.
     */
    public String createCacheKey(final String documentUid, int page) {
        // The default locale formats the page number, so keys built here must match those built
        // for rendering on the same device; for example "abc" and page 3 give "d[abc]p[3]_".
        return String.format(Locale.getDefault(), "d[%s]p[%d]_", documentUid, page);
    }

    /**
     * Try to render a page from cache.
     * @param bitmap Rendered contents are deposited to this Bitmap.
     * @param document Document to search the page in.
     * @param page Page index to render.
     * @param renderingConfig Rendering options.
     * @return true if the page was rendered, false otherwise.
     */
    public boolean renderFromCache(Bitmap bitmap, InternalPdfDocument document, int page, final NativePageRenderingConfig renderingConfig) {
        // Uses the same key format as eviction, so an evicted page always misses here.
        final String cacheKey = createCacheKey(document.getUid(), page);
        return nativeCache.get(bitmap, cacheKey, renderingConfig);
    }

    /**
     * Clear the cache.
     */
    public void clear() {
        // Both stores are cleared so the tracker stays consistent with the native cache.
        nativeCache.clear();
        pageTracker.clearCache();
    }

}
