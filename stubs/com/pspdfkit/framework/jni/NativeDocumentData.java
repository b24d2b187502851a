// Stand-in for the PDF engine's native per-document data (small values kept for a document).
package com.pspdfkit.framework.jni;

import java.util.HashMap;

public final class NativeDocumentData {
    private final HashMap<String, Integer> ints = new HashMap<>();

    public synchronized Integer getInt(String key) {
        return ints.get(key);
    }

    public synchronized void putInt(String key, int value) {
        ints.put(key, value);
    }

    public synchronized void clearKey(String key) {
        ints.remove(key);
    }
}
