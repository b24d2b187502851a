/*
 * Exposes an entry's Recyclable resource, annotated as never null.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

/**
 * A cache entry whose resource is recycled when the entry leaves the cache.
 */
public interface RecyclableEntry {
    @NonNull
    Recyclable getResource();
}
