// Stand-in for the PDF engine's native document metadata: XMP records kept in memory per namespace and key.
package com.pspdfkit.framework.jni;

import java.util.HashMap;

public final class NativeDocumentMetadata {
    private final HashMap<String, NativeXMPMetadataRecord> xmp = new HashMap<>();

    public synchronized NativeXMPMetadataRecord getFromXMP(String key, String namespace, int index) {
        return xmp.get(namespace + "\u0000" + key + "\u0000" + index);
    }

    public synchronized void setInXMP(String key, NativeXMPMetadataRecord record, String namespace, String namespacePrefix, int index) {
        xmp.put(namespace + "\u0000" + key + "\u0000" + index, record);
    }
}
