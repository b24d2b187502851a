/*
 * Holds what both metadata views share: the document, an editable flag fixed at construction, a
 * modified flag that subclasses set, and a lazily built map of string values. The native metadata
 * is reached through the document's native document, so the document must be an
 * InternalPdfDocument.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfValue;
import com.pspdfkit.framework.jni.NativeDocumentMetadata;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of a document's two metadata views, the PDF info dictionary (PdfDocumentInfo) and the XMP
 * packet (DocumentXmpMetadata): the document's native metadata, whether writes are allowed, whether
 * a write happened, and a cache of the info dictionary's string values.
 */
public abstract class MetadataBase {

    @NonNull private final PdfDocument document;
    private final boolean editable;
    private boolean modified;
    /**
     * Null until cachedValues first runs; after that the same map is returned to every caller.
     */
    private Map<String, String> cachedValues;

    protected MetadataBase(@NonNull PdfDocument document, boolean editable) {
        this.document = document;
        this.editable = editable;
    }

    @NonNull
    protected NativeDocumentMetadata nativeMetadata() {
        // The cast throws ClassCastException for a document that is not an InternalPdfDocument.
        return ((InternalPdfDocument) document).getNativeDocument().getDocumentMetadata();
    }

    /** The info dictionary's string values, read from the document on first use. */
    @NonNull
    protected synchronized Map<String, String> cachedValues() {
        // Built once under the instance lock, so concurrent first calls read the document only
        // once.
        if (cachedValues == null) {
            cachedValues = new HashMap<>();
            final NativeDocumentMetadata metadata = nativeMetadata();
            for (String key : metadata.getTopLevelKeysFromPDF(0)) {
                final PdfValue value = PdfObjectConverter.fromNativeObject(metadata.getFromPDF(key, 0));
                // Only string values are kept; a key whose value is null or of another type is
                // left out of the map.
                if (value != null && value.getType() == PdfValue.PdfValueType.STRING) {
                    cachedValues.put(key, value.getString());
                }
            }
        }
        return cachedValues;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Only subclasses set this; isModified just reports the last value.
     */
    protected void setModified(boolean modified) {
        this.modified = modified;
    }
}
