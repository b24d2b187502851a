/*
 * Wraps a call to UriImporter.importUri as an RxJava Action, holding the importer, document and
 * URI until run() passes all three on.
 */
package com.pspdfkit.framework;

import android.net.Uri;

import io.reactivex.functions.Action;

final class UriImportAction implements Action {
    final UriImporter importer;
    final com.pspdfkit.document.PdfDocument document;
    final Uri uri;

    UriImportAction(UriImporter importer, com.pspdfkit.document.PdfDocument document, Uri uri) {
        this.importer = importer;
        this.document = document;
        this.uri = uri;
    }

    @Override
    public final void run() {
        UriImporter.importUri(importer, document, uri);
    }
}
