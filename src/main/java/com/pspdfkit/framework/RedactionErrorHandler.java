/*
 * Used as an RxJava error consumer: it logs the redaction failure as a warning, then passes the
 * stored fragment to RedactionProcessorFragment.awaitUiVisible.
 */
package com.pspdfkit.framework;

import com.pspdfkit.utils.PdfLog;

final class RedactionErrorHandler<T> implements io.reactivex.functions.Consumer {

    final RedactionProcessorFragment redactor;

    @Override
    public void accept(Object throwable) {
        // The raw Consumer hands in an Object, so it is cast to Throwable to attach the stack
        // trace to the log.
        PdfLog.w("PSPDFKit.Redaction", (Throwable) throwable, "Document couldn\'t be redacted.");
        RedactionProcessorFragment.awaitUiVisible(this.redactor);
    }

    RedactionErrorHandler(RedactionProcessorFragment fragment) {
        this.redactor = fragment;
    }
}
