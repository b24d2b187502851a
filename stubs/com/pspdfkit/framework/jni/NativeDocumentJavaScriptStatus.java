// Stand-in for the PDF engine's native JavaScript status of a document.
package com.pspdfkit.framework.jni;

public enum NativeDocumentJavaScriptStatus {
    DISABLED, ENABLED, ENABLED_QUIET_MODE
}
