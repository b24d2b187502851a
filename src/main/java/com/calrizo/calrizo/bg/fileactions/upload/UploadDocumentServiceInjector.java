/*
 * Injection entry point that fills an UploadDocumentService's fields.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

public interface UploadDocumentServiceInjector {
    void injectMembers(UploadDocumentService instance);
}
