/*
 * Provides a shared singleton that starts printing through Android's PrintManager. print names the
 * job after the document's title, or "Document" when there is none. It then passes the document
 * and options to a DocumentPrintAdapter, together with default print attributes from an empty
 * builder.
 */
package com.pspdfkit.document.printing;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.DocumentPrintAdapter;
import com.pspdfkit.framework.InternalPdfDocument;

/**
 * Hands a document to Android's print service.
 */
public final class DocumentPrintManager {
    private static final DocumentPrintManager INSTANCE = new DocumentPrintManager();

    private DocumentPrintManager() {
    }

    @NonNull
    public static DocumentPrintManager get() {
        return INSTANCE;
    }

    /** Starts a print job for the document with the given options (all pages, with annotations, when null). */
    public void print(@NonNull Context context, @NonNull PdfDocument document, @Nullable PrintOptions printOptions) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        // Without a print service the call returns quietly, so the caller gets no signal that
        // nothing was printed.
        if (printManager == null) {
            return;
        }
        String jobName = document.getTitle() != null ? document.getTitle() : "Document";
        // The cast requires the document to be an InternalPdfDocument; any other PdfDocument
        // implementation throws ClassCastException here.
        printManager.print(jobName, new DocumentPrintAdapter(context, (InternalPdfDocument) document, printOptions, null, null),
                new PrintAttributes.Builder().build());
    }
}
