// Stand-in for the PDF engine's native PDF object type; the ordinals are the ones PdfObjectConverter reads.
package com.pspdfkit.framework.jni;

public enum NativePDFObjectType {
    BOOLEAN, INTEGER, DOUBLE, STRING, NAME, ARRAY, DICTIONARY, NULLOBJ
}
