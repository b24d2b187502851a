package com.pspdfkit.framework;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.functions.Consumer;

/**
 * Starts redaction processing in the hosting activity for the current document, writing to the
 * given target URI.
 */
final class UriConsumer<T> implements Consumer<Uri> {

    final PdfUiHolder pdfUi;

    UriConsumer(PdfUiHolder pdfUi) {
        this.pdfUi = pdfUi;
    }

    @Override
    public void accept(Uri uri) {
        RedactionProcessorFragment.Companion companion = RedactionProcessorFragment.companion;
        AppCompatActivity hostingActivity = PdfUiHolder.accessPdfUi(pdfUi).getHostingActivity();
        InternalPdfDocument document = PdfUiHolder.accessDocument(pdfUi);
        companion.startWithTarget(hostingActivity, document, uri);
    }
}
