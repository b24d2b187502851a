/*
 * Callback that receives the document whose document-info edits have just been written into it.
 */
package com.pspdfkit.ui.documentinfo;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;

/**
 * Told when the changes made in the document info view (title, author, subject ...) were saved
 * into the document.
 */
public interface DocumentInfoListener {

    void onDocumentInfoChangesSaved(@NonNull PdfDocument document);
}
