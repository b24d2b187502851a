package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeDocumentData;
import com.pspdfkit.framework.jni.NativeDocumentDataStore;
import com.pspdfkit.framework.utilities.Preconditions;

public class DocumentPreferences {

    private final NativeDocumentData nativeData;

    /**
     * Only the document data is kept; the store argument is accepted but not kept.
     */
    DocumentPreferences(NativeDocumentDataStore nativeDataStore, NativeDocumentData nativeData) {
        this.nativeData = nativeData;
    }

    /**
     * Get an int value previously set for the given key. Defaults to defaultValue if not found.
     */
    public int getInt(String key, int defaultValue) {
        Preconditions.checkNotNull(key, "key");

        // A null result means the key is absent, so the default is returned instead; a stored
        // value is returned even when it equals the default.
        Integer value = nativeData.getInt(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Store an int value that can be retrieved with the given key.
     * @see #getInt(String, int)
     */
    public void setInt(String key, int value) {
        // A null key throws before anything reaches the native store.
        Preconditions.checkNotNull(key, "key");
        nativeData.putInt(key, value);
    }

    /**
     * Removes any previously stored value for the given key.
     */
    public void remove(String key) {
        Preconditions.checkNotNull(key, "key");
        nativeData.clearKey(key);
    }
}
