/*
 * Reads and writes XMP metadata items of a PDF document through the native metadata object
 * supplied by MetadataBase. get looks up a key within an XML namespace and wraps the native record
 * as an XmpValue: either a single string, or a list of string-keyed maps whose values are each
 * wrapped as string XmpValues. set refuses to write when the base reports the metadata as not
 * editable. Otherwise it stores a single-value record and marks the metadata modified, both under
 * a lock on this instance.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.XmpValue;
import com.pspdfkit.document.metadata.XmpMetadataProvider;
import com.pspdfkit.framework.jni.NativeXMPMetadataRecord;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import com.pspdfkit.document.PdfDocument;

/**
 * Provides access to a document's XMP metadata.
 **/
@KeepAllowObfuscation
public final class DocumentXmpMetadata extends MetadataBase implements XmpMetadataProvider {

    public DocumentXmpMetadata(PdfDocument document, boolean writable) {
        super(document, writable);
        Intrinsics.checkNotNullParameter(document, "document");
    }

    /**
     * Retrieves the value of an item in the document's metadata.
     */
    public XmpValue get(String key, String xmlNamespace) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(xmlNamespace, "xmlNamespace");

        NativeXMPMetadataRecord metadataStackItem = nativeMetadata().getFromXMP(key, xmlNamespace, 0);
        XmpValue result = null;
        if (metadataStackItem != null) {
            // A single value takes precedence, and the list branch is consulted only when there is
            // none; a missing record, or a record with neither form, yields null.
            if (metadataStackItem.getSingleValue() != null) {
                result = new XmpValue(metadataStackItem.getSingleValue());
            } else if (metadataStackItem.getMultipleValues() != null) {
                ArrayList<HashMap<String, String>> nativeStructure = metadataStackItem.getMultipleValues();
                List<XmpValue> wrappedList = new ArrayList<>();
                // Example: a record holding two maps, each with one "name" entry, becomes a list
                // of two XmpValues, each wrapping a map from "name" to a string XmpValue.
                for (HashMap<String, String> singleValue : nativeStructure) {
                    Map<String, XmpValue> wrappedValue = new HashMap<>();
                    for (Map.Entry<String, String> valueEntry : singleValue.entrySet()) {
                        wrappedValue.put(valueEntry.getKey(), new XmpValue(valueEntry.getValue()));
                    }
                    wrappedList.add(new XmpValue(wrappedValue));
                }
                result = new XmpValue(wrappedList);
            }
        }

        return result;
    }

    /**
     * Sets the value of an item in the document's metadata.
     *
     * The item is identified by the namespace it resides in and the prefix in that namespace.
     *
     * @see XmpMetadataProvider
     */
    public void set(String key, String value, String namespace, String namespacePrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(namespacePrefix, "namespacePrefix");

        // Editability is checked before taking the lock, so a read-only instance throws without
        // writing anything.
        if (!isEditable()) {
            throw new UnsupportedOperationException("Document metadata are read-only!");
        }

        // Callers that synchronize on this instance see the write and the modified flag change
        // together.
        synchronized (this) {
            // The value becomes a single-value record with no list part; unlike the other
            // arguments, it is not checked for null here.
            nativeMetadata().setInXMP(key, new NativeXMPMetadataRecord(value, null), namespace, namespacePrefix, 0);
            setModified(true);
        }
    }
}
