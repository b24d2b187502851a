/*
 * LRU cache of string-keyed entries, bounded by maxSize, that recycles each entry's resource when
 * the entry leaves the cache.
 */
package com.pspdfkit.framework;

public final class RecyclingLruCache extends androidx.collection.LruCache<String, RecyclableEntry> {
    RecyclingLruCache(int cacheSize, int maxSize) {
        super(maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, String key, RecyclableEntry oldValue, RecyclableEntry newValue) {
        // Calling super first keeps the base class's removal handling. This hook also runs on
        // explicit removal and on replacement, and oldValue is the departing entry.
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Release the resources held by the removed entry.
        oldValue.getResource().recycle();
    }
}
