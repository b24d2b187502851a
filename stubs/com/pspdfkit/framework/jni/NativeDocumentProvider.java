// Stand-in for the PDF engine's native document provider: one source file of a native document.
package com.pspdfkit.framework.jni;

public final class NativeDocumentProvider {
    private final NativeDocument document;

    NativeDocumentProvider(NativeDocument document) {
        this.document = document;
    }

    public NativeDocument getDocument() {
        return document;
    }

    public int getPageCount() {
        return document.getPageCount();
    }

    public String getFilePath() {
        return document.getFilePath();
    }
}
