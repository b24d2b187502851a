/*
 * Receives a target URI and starts the redaction processor for the UI host's current document,
 * writing to that URI.
 */
package com.pspdfkit.framework;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.functions.Consumer;

final class UriConsumer<T> implements Consumer<Uri> {

    final PdfUiHost pdfUi;

    UriConsumer(PdfUiHost pdfUi) {
        this.pdfUi = pdfUi;
    }

    @Override
    public void accept(Uri uri) {
        RedactionProcessorFragment.Companion companion = RedactionProcessorFragment.Companion;
        AppCompatActivity hostingActivity = pdfUi.getHostingActivity();
        // The cast requires the host's document to be an InternalPdfDocument; any other type
        // throws ClassCastException.
        InternalPdfDocument document = (InternalPdfDocument) pdfUi.getImplementation().getDocument();
        companion.startWithTarget(hostingActivity, document, uri);
    }
}
