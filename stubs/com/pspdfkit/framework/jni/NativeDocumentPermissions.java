// Stand-in for the PDF engine's native document permissions (the PDF permission bits).
package com.pspdfkit.framework.jni;

public enum NativeDocumentPermissions {
    PRINTING, MODIFICATION, EXTRACT, ANNOTATIONS_AND_FORMS, FILL_FORMS, EXTRACT_ACCESSIBILITY, ASSEMBLE, PRINT_HIGH_QUALITY
}
