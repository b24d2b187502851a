/*
 * Reads an XMP item by key and namespace URI, and writes one as a string, which also needs the
 * namespace prefix; the two constants supply the PDF namespace and its prefix.
 */
package com.pspdfkit.document.metadata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.XmpValue;

/**
 * Reads and writes a document's XMP metadata, item by item, identified by key and namespace.
 */
public interface XmpMetadataProvider {
    String XMP_PDF_NAMESPACE = "http://ns.adobe.com/pdf/1.3/";
    String XMP_PDF_NAMESPACE_PREFIX = "pdf";

    @Nullable
    XmpValue get(@NonNull String key, @NonNull String xmlNamespace);

    void set(@NonNull String key, @Nullable String value, @NonNull String namespace, @NonNull String namespacePrefix);
}
