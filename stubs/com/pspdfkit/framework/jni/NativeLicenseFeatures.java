// Stand-in for the PDF engine's native licence feature list (the features a licence may unlock).
package com.pspdfkit.framework.jni;

public enum NativeLicenseFeatures {
    ANNOTATION_EDITING,
    ACRO_FORMS,
    DOCUMENT_EDITING,
    DIGITAL_SIGNATURES,
    TEXT_SELECTION,
    IMAGE_DOCUMENT,
    REDACTION,
    COMPARISON,
    ANNOTATION_REPLIES,
    INDEXED_FTS,
    PDF_CREATION
}
