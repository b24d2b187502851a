// Stand-in for the PDF engine's native store of per-document data, kept in memory for the process.
package com.pspdfkit.framework.jni;

import java.util.HashMap;

public final class NativeDocumentDataStore {
    private static final NativeDocumentDataStore SHARED = new NativeDocumentDataStore();
    private final HashMap<String, NativeDocumentData> data = new HashMap<>();

    public static NativeDocumentDataStore shared() {
        return SHARED;
    }

    public synchronized NativeDocumentData get(String documentUid) {
        NativeDocumentData documentData = data.get(documentUid);
        if (documentData == null) {
            documentData = new NativeDocumentData();
            data.put(documentUid, documentData);
        }
        return documentData;
    }
}
