// Stand-in for the PDF engine's native document metadata: XMP records kept in memory per namespace and key, and the
// info dictionary's entries kept in memory per key.
package com.pspdfkit.framework.jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class NativeDocumentMetadata {
    private final HashMap<String, NativeXMPMetadataRecord> xmp = new HashMap<>();
    private final LinkedHashMap<String, NativePDFObject> info = new LinkedHashMap<>();

    public synchronized NativeXMPMetadataRecord getFromXMP(String key, String namespace, int index) {
        return xmp.get(namespace + "\u0000" + key + "\u0000" + index);
    }

    public synchronized void setInXMP(String key, NativeXMPMetadataRecord record, String namespace, String namespacePrefix, int index) {
        xmp.put(namespace + "\u0000" + key + "\u0000" + index, record);
    }

    public synchronized NativePDFObject getFromPDF(String key, int index) {
        return info.get(key);
    }

    /** A null value removes the entry. */
    public synchronized void setInPDF(String key, NativePDFObject value, int index) {
        if (value == null) {
            info.remove(key);
        } else {
            info.put(key, value);
        }
    }

    public synchronized ArrayList<String> getTopLevelKeysFromPDF(int index) {
        return new ArrayList<>(info.keySet());
    }
}
