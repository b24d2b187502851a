/*
 * Keeps a map from document uid strings to values, guarded by the instance's own lock, and clear()
 * empties it under that same lock, so it can be called from any thread.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide helper that ServiceLocator hands out: it keeps values the SDK stores per document uid
 * while documents are open, and ServiceLocator.release() empties it.
 */
public final class DocumentHelper {
    @NonNull private final Map<String, Object> valuesByDocumentUid = new HashMap<>();

    public DocumentHelper() {
    }

    public synchronized void clear() {
        valuesByDocumentUid.clear();
    }
}
